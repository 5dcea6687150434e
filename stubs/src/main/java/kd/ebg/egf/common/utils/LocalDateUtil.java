// Stand-in for the host receipt platform's class of this name: only the members that the plug-in and the start call.
package kd.ebg.egf.common.utils;

import java.time.LocalDate;

public class LocalDateUtil {
    public static String formatDate(LocalDate date) {
        return date.toString();
    }

    public static LocalDate parserDate(String date) {
        return LocalDate.parse(date);
    }
}
