/*
 * Builds the common XML request head: an ap root with a single head child that holds the
 * transaction code, the configured identifiers for the given bank login and per-request values.
 * The returned root holds only the head, and its element names come from TConstants.
 */
package kd.ebg.receipt.banks.njb.dc.service.receipt;

import java.util.Date;

import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;

import org.jdom2.Element;

public class GLBPacker {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(GLBPacker.class);

    public static Element getHeadPackerData(String serviceId, String file_flag, String bankLoginID) {
        Element root = new Element(TConstants.XML_ap), head = new Element(TConstants.XML_head);

        // One Date feeds both tr_acdt (yyyyMMdd) and tr_time (HHmmss), so the two fields describe
        // the same instant.
        Date now = new Date();
        String date = DateTimeUtils.format(now, TConstants.Format_reqDate);
        String time = DateTimeUtils.format(now, TConstants.Format_reqTime);

        // A new sequence value is generated on each call and sent as req_no.
        String bankBatchSeqId = Sequence.genSequence();
        // Configuration is loaded for the bankLoginID passed in, so the corp number, user number
        // and org code follow that login.
        NJBDCCommConfig config = EBConfigBuilder.getInstance()
                .buildConfig(NJBDCCommConfig.class, bankLoginID);
        String cms_corp_no = config.getCms_corp_no();
        String user_no = config.getUser_no();
        String org_code = config.getOrg_code();

        JDomUtils.addChild(head, TConstants.XML_tr_code, serviceId);
        JDomUtils.addChild(head, TConstants.XML_cms_corp_no, cms_corp_no);
        JDomUtils.addChild(head, TConstants.XML_user_no, user_no);
        JDomUtils.addChild(head, TConstants.XML_org_code, org_code);
        // serial_no, sign and reserved are sent as empty elements rather than left out.
        JDomUtils.addChild(head, TConstants.XML_serial_no, "");
        JDomUtils.addChild(head, TConstants.XML_req_no, bankBatchSeqId);
        JDomUtils.addChild(head, TConstants.XML_tr_acdt, date);
        JDomUtils.addChild(head, TConstants.XML_tr_time, time);
        JDomUtils.addChild(head, TConstants.XML_channel, "5");  //渠道固定
        JDomUtils.addChild(head, TConstants.XML_sign, "");
        JDomUtils.addChild(head, TConstants.XML_file_flag, file_flag);
        JDomUtils.addChild(head, TConstants.XML_reserved, "");

        JDomUtils.addChild(root, head);
        return root;
    }
}
