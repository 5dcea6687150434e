// Stand-in for the host receipt platform's class of this name: only the members that the plug-in and the start call.
package kd.ebg.receipt.common.framework.utils;

import java.util.Map;

public class CurrencyUtils {
    private static final Map<String, String> BANK_CODES = Map.of("CNY", "01", "HKD", "13", "USD", "14", "EUR", "38");

    public static String convert2Bank(String currency) {
        return BANK_CODES.getOrDefault(currency, currency);
    }
}
