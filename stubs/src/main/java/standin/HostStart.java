// The start: does the host receipt platform's part for one account and day, and no more.
package standin;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.njb.dc.NjbMetaDataImpl;
import kd.ebg.receipt.banks.njb.dc.service.receipt.NjbDcFileParser;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * Arguments: the host settings file, an account number and a day (yyyy-MM-dd).
 */
public class HostStart {
    public static void main(String[] args) throws IOException {
        try (Reader settings = Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            System.getProperties().load(settings);
        }
        String accNo = args[1];
        LocalDate day = LocalDate.parse(args[2]);
        NjbMetaDataImpl metaData = new NjbMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        RequestContextUtils.setCharset(metaData.getCharSet());
        String bankLoginID = System.getProperty("bank_login_id");
        EBContext.getContext().setBankLoginID(bankLoginID);
        EBContext.getContext().setCustomID(System.getProperty("custom_id"));

        System.out.println("bank: " + metaData.getBankName() + " / " + metaData.getBankVersionName() + " (" + metaData.getBankShortName()
                + "), version " + metaData.getBankVersionID() + ", " + metaData.getExchangeProtocol() + ", timeout "
                + metaData.getTimeOut() + ", charset " + metaData.getCharSet());
        for (Class<? extends IBankService> type : metaData.getBizImplClasses()) {
            System.out.println("service: " + type.getName());
        }
        for (BankLoginConfig option : metaData.getBankLoginReceiptBaseConfig()) {
            System.out.println("login option: " + option.getKey() + " " + option.getName() + " " + option.getOptionNames()
                    + " = " + option.getOptionValues() + ", default " + option.getDefaultValue());
        }
        for (PropertyConfigItem item : metaData.getPropertyConfig().getAllPropertyConfigItems()) {
            System.out.println("business setting: " + item.getKey() + ", default '" + item.getDefaultValue() + "'");
        }

        long taskId = 1;
        try {
            List<DownloadListDetail> details = runTask(metaData, new BankReceiptHandleRequest(taskId, TaskStatus.PROCESSING.getId(), accNo, day, bankLoginID));
            DownloadListDetailService detailService = SpringContextUtil.getBean(DownloadListDetailService.class);
            for (DownloadListDetail detail : details) {
                detail.setTaskId(taskId);
                detail.setAccNo(accNo);
                detail.setTransDate(day);
                detailService.insert(detail);
                System.out.println("detail: " + detail.getFileName() + " <- " + detail.getFileLink());
            }
            List<DownloadListDetail> files = runTask(metaData, new BankReceiptHandleRequest(taskId, TaskStatus.DOWNLOADING.getId(), accNo, day, bankLoginID));
            String folder = FileStorageUtil.getFileBakPathByAccNoAndDate(metaData.getBankVersionID(), accNo, day.toString());
            NjbDcFileParser parser = new NjbDcFileParser();
            for (DownloadListDetail file : files) {
                parser.setFileName(file.getFileName());
                System.out.println("file: " + Paths.get(folder, file.getFileName()) + " account " + parser.getAccNo() + ", date "
                        + parser.getDate() + ", receipt " + parser.getReceiptNo() + ", amount " + parser.getAmount() + ", flag " + parser.getCdFlag());
            }
        } catch (RuntimeException e) {
            System.out.println("task " + taskId + " failed: " + e.getMessage());
        }
    }

    /**
     * Runs a task on the one registered service whose match() takes it.
     */
    public static List<DownloadListDetail> runTask(BankMetaDataCollector metaData, BankReceiptHandleRequest request) {
        for (Class<? extends IBankService> type : metaData.getBizImplClasses()) {
            if (IBankReceiptHandle.class.isAssignableFrom(type)) {
                try {
                    IBankReceiptHandle handle = (IBankReceiptHandle) type.getDeclaredConstructor().newInstance();
                    if (handle.match(request)) {
                        return handle.doBiz(request).getDetails();
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no service takes task status " + request.getTaskStatus());
    }
}
