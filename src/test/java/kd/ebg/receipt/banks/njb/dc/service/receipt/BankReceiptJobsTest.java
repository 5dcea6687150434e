/*
 * Runs the fetch-list job (PROCESSING) and the download job (DOWNLOADING) end to end through
 * HostStart.runTask against NjbBank, which reads a pipe-separated receipts file and a file folder.
 * The @BeforeAll step writes that data, starts the bank, initialises the metadata, sets the
 * charset and context, and stores the host settings as system properties keyed by the login. All
 * tests share this setup and the rows in DownloadListDetailService, so each test uses its own task
 * ids.
 */
package kd.ebg.receipt.banks.njb.dc.service.receipt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.banks.njb.dc.NjbMetaDataImpl;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.HostStart;
import standin.NjbBank;

/**
 * Jobs 2 and 3 over the bank stand-in, routed as the host routes a task.
 */
class BankReceiptJobsTest {
    private static final String LOGIN = "login_t";
    private static final String ACC = "0101000000000001";
    private static final String OLD_ACC = "0101000000000002";
    /**
     * Yesterday; every one of the 23 receipts of ACC carries this date.
     */
    private static final LocalDate DAY = LocalDate.now().minusDays(1);
    /**
     * Sixty days back, which puts the single OLD_ACC receipt over a month in the past for the
     * force-print test.
     */
    private static final LocalDate OLD_DAY = LocalDate.now().minusDays(60);
    private static final NjbMetaDataImpl META_DATA = new NjbMetaDataImpl();
    /**
     * The bean is fetched when the class loads, and every test reads and writes the same store
     * through it.
     */
    private static final DownloadListDetailService DETAILS = SpringContextUtil.getBean(DownloadListDetailService.class);

    /**
     * A single static folder serves the whole class: it holds receipts.txt, the bank folder and
     * the storage root of each download way.
     */
    @TempDir
    static Path dir;
    static NjbBank bank;

    @BeforeAll
    static void startBank() throws Exception {
        // The header names eleven columns; each data row gives its values in this order, separated
        // by "|".
        List<String> data = new ArrayList<>(List.of("acno|trans_date|trans_time|transcode|host_serial_no|trans_no|trans_amt|cust_acno|accname|open_org|crdr_flag"));
        // Row i has serial HS<i>, trans_no T<i>, amount i.50 and flag C for even i, D for odd; for
        // example, i = 2 gives HS2|T2|2.50|…|C. The fetch test expects all 23 rows back over two
        // pages.
        for (int i = 1; i <= 23; i++) {
            data.add(ACC + "|" + DAY.format(DateTimeFormatter.BASIC_ISO_DATE) + "|101500|TR01|HS" + i + "|T" + i + "|" + i + ".50|6222|南京华通|0101|" + (i % 2 == 0 ? "C" : "D"));
        }
        // The only row for OLD_ACC, used by the force-print test.
        data.add(OLD_ACC + "|" + OLD_DAY.format(DateTimeFormatter.BASIC_ISO_DATE) + "|101500|TR01|HS99|T99|9.00|6222|南京华通|0101|C");
        Files.write(dir.resolve("receipts.txt"), data);
        // Both ports are passed as 0, and the ports actually used are read back through getTcpPort
        // and getSftpPort below; "u" and "p" match the SFTP settings set further down.
        bank = new NjbBank(0, 0, dir.resolve("receipts.txt"), dir.resolve("bank"), "u", "p");

        META_DATA.baseConfigInit();
        META_DATA.metaDataInit();
        // TCommon reads the charset from RequestContextUtils, so this makes frame lengths count
        // bytes in the metadata's charset.
        RequestContextUtils.setCharset(META_DATA.getCharSet());
        EBContext.getContext().setBankLoginID(LOGIN);
        // BankAcntService looks up acnt.<customID>.<accNo>, so customID c1 together with the two
        // properties below makes both accounts known, with currency CNY.
        EBContext.getContext().setCustomID("c1");
        System.setProperty("acnt.c1." + ACC, "CNY");
        System.setProperty("acnt.c1." + OLD_ACC, "CNY");
        // The front host and port are read by AbstractBankReceiptImpl; front_file_folder, used by
        // BankReceiptApiUtil, is the same bank folder given to NjbBank.
        System.setProperty(LOGIN + ".front_host", "127.0.0.1");
        System.setProperty(LOGIN + ".front_port", String.valueOf(bank.getTcpPort()));
        System.setProperty(LOGIN + ".front_file_folder", dir.resolve("bank").toString());
        System.setProperty(LOGIN + ".sftp_host", "127.0.0.1");
        System.setProperty(LOGIN + ".sftp_port", String.valueOf(bank.getSftpPort()));
        System.setProperty(LOGIN + ".sftp_user", "u");
        System.setProperty(LOGIN + ".sftp_password", "p");
    }

    @AfterAll
    static void stopBank() throws Exception {
        bank.close();
    }

    /**
     * Wraps the task in a handle request under LOGIN, routes it as the host does, and returns the
     * resulting details.
     */
    private static List<DownloadListDetail> run(long taskId, TaskStatus status, String accNo, LocalDate day) {
        return HostStart.runTask(META_DATA, new BankReceiptHandleRequest(taskId, status.getId(), accNo, day, LOGIN));
    }

    /**
     * Seeds one stored row for ACC on DAY under a task id; only the file name varies, so tests can
     * check which rows a job keeps.
     */
    private static DownloadListDetail stored(long taskId, String fileName) {
        DownloadListDetail detail = new DownloadListDetail();
        detail.setTaskId(taskId);
        detail.setAccNo(ACC);
        detail.setTransDate(DAY);
        detail.setFileName(fileName);
        DETAILS.insert(detail);
        return detail;
    }

    @Test
    void fetchListReturnsEveryReceiptOfBothPages() {
        // Split on "_", this name has 5 parts (HS1, date, account, 1.50, D.pdf); the name below
        // has 6, because of the extra T1 part.
        stored(1, "HS1_2024-01-05_" + ACC + "_1.50_D.pdf");
        stored(2, "HS1_2024-01-05_" + ACC + "_1.50_D_T1.pdf");

        List<DownloadListDetail> details = run(1, TaskStatus.PROCESSING, ACC, DAY);

        assertEquals(23, details.size());
        for (int i = 1; i <= 23; i++) {
            DownloadListDetail detail = details.get(i - 1);
            // Names follow serial_date_account_amount_flag_T<trans_no>.pdf, returned in row order;
            // for i = 1 that is HS1_<DAY>_<ACC>_1.50_D_T1.pdf, with DAY in ISO yyyy-MM-dd form.
            assertEquals("HS" + i + "_" + DAY + "_" + ACC + "_" + i + ".50_" + (i % 2 == 0 ? "C" : "D") + "_T" + i + ".pdf", detail.getFileName());
            // Each file link is a path relative to the bank folder, and the file must already
            // exist there after the fetch.
            assertTrue(Files.exists(dir.resolve("bank").resolve(detail.getFileLink())), detail.getFileLink());
        }
        // Only the rows of a task whose first name splits in 5 are deleted.
        assertEquals(0, DETAILS.selectByRefId(1).size());
        assertEquals(1, DETAILS.selectByRefId(2).size());
    }

    @Test
    void aDayWithNoReceiptsFails() {
        // No receipts row has the day before DAY, so the fetch throws with the exact message
        // checked next.
        RuntimeException e = assertThrows(RuntimeException.class, () -> run(3, TaskStatus.PROCESSING, ACC, DAY.minusDays(1)));
        assertEquals("800190接口获取的回单信息为空。", e.getMessage());
    }

    @Test
    void aDayOverAMonthBackGetsItsFileOnlyWhenForcePrintIsTrue() {
        // Both runs reuse task 4 and differ only in the setting. With false, the old receipt comes
        // back without a file link; with true, it has one.
        System.setProperty(LOGIN + ".isForcePrint", "false");
        assertNull(run(4, TaskStatus.PROCESSING, OLD_ACC, OLD_DAY).get(0).getFileLink());
        System.setProperty(LOGIN + ".isForcePrint", "true");
        assertNotNull(run(4, TaskStatus.PROCESSING, OLD_ACC, OLD_DAY).get(0).getFileLink());
        System.clearProperty(LOGIN + ".isForcePrint");
    }

    @ParameterizedTest
    @ValueSource(strings = {"sftp", "bank_login"})
    void downloadMovesEachFileToItsDetailName(String way) {
        // Separate task ids keep the stored rows of the two parameter runs apart.
        long taskId = way.equals("sftp") ? 5 : 6;
        System.setProperty(LOGIN + ".receipt_achieve_way", way);
        // Each way gets its own storage root, so the files of one run cannot satisfy the checks of
        // the other.
        System.setProperty("storage_root", dir.resolve(way).toString());
        // First the fetch list runs, and its details are stored with task, account and date, the
        // way the host stores them before a download.
        for (DownloadListDetail detail : run(taskId, TaskStatus.PROCESSING, ACC, DAY)) {
            detail.setTaskId(taskId);
            detail.setAccNo(ACC);
            detail.setTransDate(DAY);
            DETAILS.insert(detail);
        }
        // HS0 has no row in the bank data; the last assertion expects this row to still have no
        // file link after the download.
        stored(taskId, "HS0_" + DAY + "_" + ACC + "_0.00_D_T0.pdf");

        List<DownloadListDetail> files = run(taskId, TaskStatus.DOWNLOADING, ACC, DAY);

        assertEquals(23, files.size());
        // The expected folder comes from FileStorageUtil for NJB_DC, the account and the ISO date,
        // under the storage_root set above.
        String folder = FileStorageUtil.getFileBakPathByAccNoAndDate("NJB_DC", ACC, DAY.toString());
        for (DownloadListDetail file : files) {
            assertTrue(Files.exists(Paths.get(folder, file.getFileName())), file.getFileName());
        }
        // The names are sorted on both sides, so order does not matter; the stored rows that have
        // a link must be exactly the files downloaded.
        assertEquals(files.stream().map(DownloadListDetail::getFileName).sorted().collect(Collectors.toList()),
                DETAILS.selectByRefId(taskId).stream().filter(d -> d.getFileLink() != null)
                        .map(DownloadListDetail::getFileName).sorted().collect(Collectors.toList()));
    }
}
