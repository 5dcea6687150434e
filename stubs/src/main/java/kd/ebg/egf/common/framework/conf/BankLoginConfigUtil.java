// Stand-in for the host receipt platform's class of this name: only the members that the plug-in and the start call.
package kd.ebg.egf.common.framework.conf;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
            List<String> optionNames, List<String> optionValues, String defaultValue,
            boolean flag1, boolean flag2, boolean flag3) {
        return new BankLoginConfig(key, name.getDescription(), optionNames, optionValues, defaultValue);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, List<MultiLangEnumBridge> descs,
            List<String> optionNames, List<String> optionValues, String defaultValue,
            boolean flag1, boolean flag2, boolean flag3) {
        return new BankLoginConfig(key, name.getDescription(), optionNames, optionValues, defaultValue);
    }
}
