/*
 * Holds the bank-business settings for the NJB_DC bank version. EBConfigBuilder fills it per bank
 * login, as GLBPacker does before it writes the request head. The first three values go into head
 * elements of the same names. Each field's annotation gives its setting key, data type, default
 * and whether it is required.
 */
package kd.ebg.receipt.banks.njb.dc.service.receipt;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMarkType;

@EBConfigMarkType(configType = ConfigType.BANKBUSINESS, bankVersionID = "NJB_DC")
public class NJBDCCommConfig {
    /**
     * A required text setting with an empty default; GLBPacker writes it into the cms_corp_no head
     * element.
     */
    @EBConfigMark(
            name = "cms_corp_no",
            configName = "",
            dataType = ConfigDataType.TEXT,
            defaultValue = "",
            desc = "",
            required = true
    )
    public String cms_corp_no;
    @EBConfigMark(
            name = "user_no",
            configName = "",
            dataType = ConfigDataType.TEXT,
            defaultValue = "",
            desc = "",
            required = true
    )
    public String user_no;
    @EBConfigMark(
            name = "org_code",
            configName = "",
            dataType = ConfigDataType.TEXT,
            defaultValue = "",
            desc = "",
            required = true
    )
    public String org_code;
    /**
     * Stored as text with the string default false rather than as a boolean, so any reader has to
     * compare the text.
     */
    @EBConfigMark(
            name = "isForcePrint",
            configName = "",
            dataType = ConfigDataType.TEXT,
            defaultValue = "false",
            desc = "",
            required = true
    )
    public String isForcePrint;

    public String getCms_corp_no() {
        return cms_corp_no;
    }

    public void setCms_corp_no(String cms_corp_no) {
        this.cms_corp_no = cms_corp_no;
    }


    public String getUser_no() {
        return user_no;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }
    public String getIsForcePrint() {
        return isForcePrint;
    }

    public void setIsForcePrint(String isForcePrint) {
        this.isForcePrint = isForcePrint;
    }
}
