// Stand-in for the host receipt platform's class of this name: only the members that the plug-in and the start call.
package kd.ebg.receipt.business.receipt.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;

import kd.ebg.egf.common.context.EBContext;

/**
 * The bank-login way: copies a file from the front machine's file folder, the host setting
 * &lt;bankLoginID&gt;.front_file_folder of the current bank login.
 */
public class BankReceiptApiUtil {
    public BankReceiptApiUtil(String accNo, LocalDate transDate) {
    }

    public boolean downloadReceiptFile(String fileName, String destFolder) {
        Path source = Paths.get(System.getProperty(EBContext.getContext().getBankLoginID() + ".front_file_folder"), fileName);
        if (!Files.exists(source)) {
            return false;
        }
        try {
            Files.copy(source, Paths.get(destFolder, fileName), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
