/*
 * Downloads the receipt files listed for a task in downloading status and returns the details
 * whose files landed in the account's backup folder for the transaction date. doBiz loads the
 * task's list details and chooses SFTP or bank-login transfer from the login's FTP properties. It
 * then calls download for each detail, which dispatches to ftpDownload or localDownload and
 * renames each fetched file from its link name to its file name. One ChannelSftp is kept in a
 * field across the loop, reopened when it drops and closed after the last detail. Single-file
 * failures return false; other exceptions are rethrown as service exceptions.
 */
package kd.ebg.receipt.banks.njb.dc.service.receipt;

import com.jcraft.jsch.ChannelSftp;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.receipt.util.SFTPUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.EBCReceiptInfoJsonService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);
    /**
     * Looked up from the Spring context by init on each doBiz call, so both are null until doBiz
     * runs.
     */
    public DownloadListDetailService downloadListDetailService;
    public EBCReceiptInfoJsonService receiptInfoJsonService;
    /**
     * Set by doBiz and possibly replaced by ftpDownload; doBiz passes the field for each detail,
     * so a reconnect carries over to later files.
     */
    private ChannelSftp sftp;

    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        receiptInfoJsonService = SpringContextUtil.getBean(EBCReceiptInfoJsonService.class);
    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // Only tasks whose status equals the DOWNLOADING id are taken; a null request or status is
        // refused rather than failing.
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        try {
            init(request);
            long taskId = request.getTaskId();
            String accNo = request.getAccNo();
            LocalDate transDate = request.getTransDate();
            String bankLogin = request.getBankLoginId();
            String transDateStr = LocalDateUtil.formatDate(transDate);
            // Details saved under this task's id; each holds the remote name in fileLink and the
            // wanted local name in fileName.
            List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
            // Backup folder keyed by version, account and formatted date; downloads land here, and
            // the existence check below looks here.
            String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate("NJB_DC", accNo, transDateStr);
            BankFtpProperties bankFtpProperties = EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLogin);
            // One SFTP channel is shared by the whole loop, replaced in ftpDownload when it drops,
            // and stays null when receipts come through the bank login.
            sftp = null;
            if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
                sftp = SFTPUtils.getInstance().getSftp();
            }
            boolean isLastFile = false;
            List<DownloadListDetail> result = new ArrayList<>(16);

            logger.info(">>>>>>>>>南京银行-{}-{}-回单记录数量：{}", accNo, transDate, downloadListDetails.size());
            for (int i = 0; i < downloadListDetails.size(); i++) {
                DownloadListDetail detail = downloadListDetails.get(i);
                // Marks only the final index, so with three details isLastFile turns true at i = 2
                // and ftpDownload closes the channel after that file.
                if (i == downloadListDetails.size() - 1) {
                    isLastFile = true;
                }
                String newName = detail.getFileName();
                // Passes the field rather than a local copy, so a channel replaced during the
                // previous file is reused.
                boolean flag = download(detail, bakFilePath, isLastFile, bankFtpProperties, sftp);
                if (flag) {
                    logger.info("SFTP传输成功之后的处理");
                    Path path = Paths.get(bakFilePath + File.separator + newName);
                    try {
                        // A true result alone is not enough: the detail is returned only if the
                        // renamed file exists, and both name fields are then set to the new name
                        // so later steps find the local file.
                        if (Files.exists(path)) {
                            logger.info("成功创建回单");
                            detail.setFileName(newName);
                            detail.setFileLink(newName);
                            result.add(detail);
                        }
                    } catch (Exception e) {
                        logger.error("南京银行电子回单文件转移异常：", e);
                        throw new ReceiptException(e);
                    }
                }
            }
            // The channel is still open when there was no detail or the last one had no file link.
            if (sftp != null && !SFTPUtils.getInstance().isAbort(sftp)) {
                SFTPUtils.getInstance().close(sftp);
            }
            logger.info(">>>>>>>>>>>>>>>南京银行回单结果{}", result);
            return BankReceiptHandleResponseEB.success(result);
        } catch (Exception e) {
            logger.info(">>>>>>>>>>>>>>>南京银行回单下载出现异常", e);

            throw EBExceiptionUtil.serviceException(e);
        }
    }

    public boolean download(DownloadListDetail detail, String destFolder, boolean isLastFile, BankFtpProperties bankFtpProperties, ChannelSftp sftp) {
        String ftpPath = bankFtpProperties.getFtpPath();
        // A blank configured path falls back to the server root.
        ftpPath = EBGStringUtils.isEmpty(ftpPath) ? "/" : ftpPath;
        boolean result = false;
        String fileName = detail.getFileLink();
        String newFileName = detail.getFileName();
        // A detail without a file link transfers nothing and reports false, so doBiz leaves it out
        // of the result.
        if (fileName != null && fileName.length() > 0) {
            if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
                result = ftpDownload(destFolder, fileName, isLastFile, ftpPath, newFileName, sftp);
            } else if (bankFtpProperties.getReceiptAchieveWay().equals("bank_login")) {
                result = localDownload(fileName, detail.getAccNo(), detail.getTransDate(), destFolder);
                // The bank-login path downloads under the link name, then renames the file to the
                // detail's file name, as the SFTP path does.
                File file = FileCommonUtils.getFileByPath(destFolder + File.separator + fileName);
                if (file.exists())
                    FileCommonUtils.moveFile(file, destFolder, newFileName);
            }
        }
        return result;
    }

    private boolean ftpDownload(String destFolder, String orgFileName, boolean isLastFile, String ftpPath, String newFileName, ChannelSftp sftp) {
        logger.info("下载南京银行文件名：" + orgFileName);
        boolean result;
        try {
            // A dropped channel is replaced with a new one, which the later files share.
            if (SFTPUtils.getInstance().isAbort(sftp)) {
                // Assigns both the field and the parameter: the parameter serves the rest of this
                // call, and the field serves later details and the final close in doBiz.
                this.sftp = sftp = SFTPUtils.getInstance().getSftp();
            }
            result = SFTPUtils.getInstance().downloadSingleFile(ftpPath, orgFileName, destFolder, sftp);
            logger.info(">>>>>>>>>FileCommonUtils使用D");
            File file = FileCommonUtils.getFileByPath(destFolder + File.separator + orgFileName);
            // Renames the downloaded file from the link name to newFileName inside destFolder; if
            // the file is missing, the rename is skipped and doBiz then drops the detail.
            if (file.exists())
                FileCommonUtils.moveFile(file, destFolder, newFileName);
        } catch (Exception e) {
            // Errors for one file are logged and reported as false, so the loop goes on with the
            // next detail.
            result = false;
            logger.error("文件下载失败，文件名：" + orgFileName, e.getMessage());
        } finally {
            // Runs in finally, so the last file closes the channel whether or not its transfer
            // failed.
            if (isLastFile) {
                SFTPUtils.getInstance().close(sftp);
            }
        }
        return result;
    }

    private boolean localDownload(String orgFileName, String accNo, LocalDate transDate, String destFolder) {
        logger.info("下载南京银行文件名：" + orgFileName);
        // Fetches the file through the bank's receipt API for the account and date into
        // destFolder; the caller then looks for it under the link name.
        BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil(accNo, transDate);
        return bankReceiptApiUtil.downloadReceiptFile(orgFileName, destFolder);
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "JSB_BankReceiptDownload";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("回单文件下载","BankReceiptDownloadImpl_0","ebg-receipt-banks-njb-dc");
    }
}
