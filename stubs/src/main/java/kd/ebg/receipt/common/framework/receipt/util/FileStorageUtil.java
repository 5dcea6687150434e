// Stand-in for the host receipt platform's class of this name: only the members that the plug-in and the start call.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

/**
 * Backup folders lie under the host setting storage_root.
 */
public class FileStorageUtil {
    public static String getFileBakPathByAccNoAndDate(String bankVersion, String accNo, String date) {
        File folder = new File(System.getProperty("storage_root"), bankVersion + File.separator + accNo + File.separator + date);
        folder.mkdirs();
        return folder.getPath();
    }
}
