/*
 * Builds and reads the bank's 800191 XML exchange that asks for the receipt file of one
 * transaction. pack copies transaction fields from the request's parameter map into a body under
 * the common head from GLBPacker, decides the flag from the transaction date and the force-print
 * setting, then serialises and wraps the XML through TCommon. parse unwraps the reply, checks the
 * head codes, and returns either a file name, an empty success or a service exception. Most
 * parameter keys match the fields that SearchBankReceiptImpl.parse puts into each record.
 */
package kd.ebg.receipt.banks.njb.dc.service.receipt.api;

import java.time.LocalDate;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.njb.dc.service.receipt.GLBPacker;
import kd.ebg.receipt.banks.njb.dc.service.receipt.NJBDCCommConfig;
import kd.ebg.receipt.banks.njb.dc.service.receipt.TCommon;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;

import org.jdom2.Element;

public class DownloadBankReceiptImpl extends AbstractBankReceiptImpl implements IBankReceipt {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(DownloadBankReceiptImpl.class);

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        // 声明head报文头
        String bankLoginID = bankReceiptRequest.getHeader().getBankLoginID();
        // The head carries the same business code that getBizCode reports, plus the request's bank
        // login ID; the body built below is attached to this root only after all its children are
        // added.
        Element root = GLBPacker.getHeadPackerData("800191","0",bankLoginID);
        Element body = new Element("body");
        // Each value is read by key and cast to String, so a non-String value in the map would
        // throw ClassCastException here, before any XML is sent.
        Map<String, Object> params = bankReceiptRequest.getParamsMap();
        String transName = (String) params.get("trans_name");
        String trans_amt = (String) params.get("trans_amt");
        String host_serial_no = (String) params.get("host_serial_no");
        String trans_no = (String)params.get("trans_no");
        String cust_acno = (String) params.get("cust_acno");
        String accname = (String) params.get("accname");
        String open_org = (String) params.get("open_org");
        JDomUtils.addChild(body, "trans_date", (String) params.get("trans_date"));
        JDomUtils.addChild(body, "trans_time", (String) params.get("trans_time"));
        JDomUtils.addChild(body, "AccType", "1"); // 且固定传1
        JDomUtils.addChild(body, "trans_name", transName);
        JDomUtils.addChild(body, "trans_amt", trans_amt);
        JDomUtils.addChild(body, "crdr_flag", (String) params.get("crdr_flag"));
        JDomUtils.addChild(body, "host_serial_no", host_serial_no);
        JDomUtils.addChild(body, "trans_no", trans_no);
        JDomUtils.addChild(body, "cust_acno", cust_acno);
        JDomUtils.addChild(body,"accname", accname );
        JDomUtils.addChild(body, "open_org", open_org);
        LocalDate date = bankReceiptRequest.getTransDate();
        //如果下载当天回单flag固定填0，否则按强制打印配置决定填1或0
        if (date != null && date.isBefore(LocalDate.now())) {
            NJBDCCommConfig njbDCCommConfig = EBConfigBuilder.getInstance().buildConfig(NJBDCCommConfig.class, EBContext.getContext().getBankLoginID());
            // Objects.equals treats a null setting as not "true", and the match is case-sensitive,
            // so "TRUE" also yields flag 0.
            if(Objects.equals(njbDCCommConfig.getIsForcePrint(),"true")){
                JDomUtils.addChild(body, "flag", "1");
            }else{
                JDomUtils.addChild(body, "flag", "0");
            }
        } else {
            JDomUtils.addChild(body, "flag", "0");
        }

        JDomUtils.addChild(root, body);

        // Serialised without an XML declaration in the request context's charset, then handed to
        // TCommon for the outer message wrapping.
        String ret = JDomUtils.root2StringWithoutXMLDeclaration(root, RequestContextUtils.getCharset());
        return TCommon.createCommonMsg(ret);
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String recvMsg) {
        // 解析head报文头
        Element root = JDomUtils.string2Root(TCommon.parseRecvMsg(recvMsg), RequestContextUtils.getCharset());
        Element head = root.getChild("head");
        String retCode = head.getChildText("ret_code");
        String succFlag = head.getChildText("succ_flag");
        // Success needs both ret_code "0000" and succ_flag "0" (case-insensitive); any other pair
        // skips the body and raises the exception below.
        if ("0000".equalsIgnoreCase(retCode) && "0".equalsIgnoreCase(succFlag)) {
            Element body = root.getChild("body");
            String stat = body.getChildTextTrim("stat");
            if ("9".equalsIgnoreCase(stat)) {//回单状态为9-生成回单文件成功时才返回文件名
                String fileName = body.getChildTextTrim("file_name");
                return BankReceiptResponseEB.success(fileName);
            }
            // Any other status still counts as success, but the response carries no file name.
            return BankReceiptResponseEB.success();
        }
        String ret_info = head.getChildText("ret_info");
        String ext_info = head.getChildText("ext_info");
        // String.format renders missing head fields as the text "null" in the message.
        String resMsg = String.format(ResManager.loadKDString("本次电子回单下载异常，异常返回码：%1$s，异常信息：%2$s，附加异常信息%3$s。", "DownloadBankReceiptImpl_4", "ebg-receipt-banks-njb-dc", new Object[0]), retCode, ret_info, ext_info);
        throw EBExceiptionUtil.serviceException(resMsg);
    }

    @Override
    public String getDeveloper() {
        return "devA";
    }

    @Override
    public String getBizCode() {
        // Must stay equal to the code passed to GLBPacker in pack.
        return "800191";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("银企下载回单文件。", "DownloadBankReceiptImpl_3", "ebg-receipt-banks-njb-dc", new Object[0]);
    }
}
