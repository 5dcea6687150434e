// Stand-in for the host receipt platform's class of this name: only the members that the plug-in and the start call.
package kd.ebg.receipt.common.framework.receipt.bank;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;

/**
 * How a bank login takes its receipt files: "sftp" or "bank_login", and the SFTP server's settings.
 */
public class BankFtpProperties {
    @EBConfigMark(name = "receipt_achieve_way", configName = "", dataType = ConfigDataType.TEXT, defaultValue = "sftp", desc = "", required = true)
    private String receiptAchieveWay;
    @EBConfigMark(name = "ftp_path", configName = "", dataType = ConfigDataType.TEXT, defaultValue = "/", desc = "", required = false)
    private String ftpPath;
    @EBConfigMark(name = "sftp_host", configName = "", dataType = ConfigDataType.TEXT, defaultValue = "", desc = "", required = false)
    private String sftpHost;
    @EBConfigMark(name = "sftp_port", configName = "", dataType = ConfigDataType.TEXT, defaultValue = "22", desc = "", required = false)
    private String sftpPort;
    @EBConfigMark(name = "sftp_user", configName = "", dataType = ConfigDataType.TEXT, defaultValue = "", desc = "", required = false)
    private String sftpUser;
    @EBConfigMark(name = "sftp_password", configName = "", dataType = ConfigDataType.TEXT, defaultValue = "", desc = "", required = false)
    private String sftpPassword;

    public String getReceiptAchieveWay() {
        return receiptAchieveWay;
    }

    public String getFtpPath() {
        return ftpPath;
    }

    public String getSftpHost() {
        return sftpHost;
    }

    public int getSftpPort() {
        return Integer.parseInt(sftpPort);
    }

    public String getSftpUser() {
        return sftpUser;
    }

    public String getSftpPassword() {
        return sftpPassword;
    }
}
