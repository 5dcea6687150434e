/*
 * Lists one account's receipts for a single day through the bank's 800190 query, one page at a
 * time. process resets the paging state, then calls doBiz repeatedly and appends each page's JSON
 * array to one result until the last-page flag is set. That paging state lives on the instance:
 * process sets it, pack reads the current page to compute the starting record, and parse decides
 * from the number of returned List elements whether another page follows. Each parsed record is a
 * JSON object of ten fields taken from one List element.
 */
package kd.ebg.receipt.banks.njb.dc.service.receipt.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.njb.dc.service.receipt.GLBPacker;
import kd.ebg.receipt.banks.njb.dc.service.receipt.TCommon;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;

import org.jdom2.Element;

public class SearchBankReceiptImpl extends AbstractBankReceiptImpl implements IBankReceipt {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(SearchBankReceiptImpl.class);


    @Override
    public JSONArray process(BankReceiptRequest request) {
        logger.info("800190接口");
        int dot = 999;
        //多页处理
        logger.info("南京银行--" + (++dot));
        JSONArray jsonArray = new JSONArray();
        // Reset on every call, so a reused instance starts again from the first page.
        setCurrentPage("0");
        setLastPage(false);
        while (!isLastPage()) {//对于多页的情况，每页的数据直接放到一个list里，最后返回的是这个list，它支持多页数据
            logger.info("南京银行--" + (++dot));
            BankReceiptResponseEB response = doBiz(request);
            logger.info("南京银行--" + (++dot));
            // A null response or one without data adds nothing, yet the page number still advances
            // below.
            if (Objects.nonNull(response) && Objects.nonNull(response.getData())) {
                logger.info("南京银行--" + (++dot));
                // The cast relies on the data being the JSONArray that parse builds for a
                // non-empty page.
                jsonArray.addAll((JSONArray) response.getData());
                logger.info("南京银行--" + (++dot));
            }
            // The page is advanced after each round so that the next pack computes a later
            // origin_num.
            int currentPage = Integer.parseInt(getCurrentPage());
            setCurrentPage(currentPage + 1);
        }
        return jsonArray;
    }


    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        // 声明head报文头
        String bankLoginID = bankReceiptRequest.getHeader().getBankLoginID();
        Element root = GLBPacker.getHeadPackerData("800190", "0", bankLoginID);
        Element body = new Element("body");
        //开始日期和结束日期均取交易日期
        LocalDate transDate = bankReceiptRequest.getTransDate();
        // Start and end use the same day, formatted as year, month and day digits with no
        // separators.
        String date = transDate.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        JDomUtils.addChild(body, "start_date", date);
        JDomUtils.addChild(body, "end_date", date);
        JDomUtils.addChild(body, "acno", bankReceiptRequest.getAccNo());
        JDomUtils.addChild(body, "cur_code", bankReceiptRequest.getAcnt().getCurrency());
        // Worked values: page 0 sends "0", page 1 sends 1*20+1 = "21", page 2 sends "41".
        int currentPage = Integer.parseInt(this.getCurrentPage());
        if (currentPage == 0) {
            JDomUtils.addChild(body, "origin_num", "0");//从第几条开始1-XXX默认填0
        } else {
            JDomUtils.addChild(body, "origin_num", String.valueOf(currentPage * 20 + 1));//从第二页起传起始条数
        }


        JDomUtils.addChild(root, body);
        String ret = JDomUtils.root2StringWithoutXMLDeclaration(root, RequestContextUtils.getCharset());
        return TCommon.createCommonMsg(ret);
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String recvMsg) {
        // Set first, so an error reply, an empty reply or an exception thrown later all leave the
        // flag true and end the loop in process.
        setLastPage(true);
        // 解析head报文头
        Element root = JDomUtils.string2Root(TCommon.parseRecvMsg(recvMsg), RequestContextUtils.getCharset());
        Element head = root.getChild("head");
        String retCode = head.getChildText("ret_code");
        String succFlag = head.getChildText("succ_flag");
        if ("0000".equalsIgnoreCase(retCode) && "0".equalsIgnoreCase(succFlag)) {

            Element body = root.getChild("body");
            String ret_nums = body.getChildTextTrim("ret_nums");
            // A missing or zero ret_nums returns success with no data; a non-numeric value throws
            // NumberFormatException.
            if (ret_nums != null && Integer.parseInt(ret_nums) > 0) {
                // The page decision counts the List elements, not ret_nums: 20 elements ask for
                // another page, while 7 end the loop.
                List<Element> lists = body.getChildren("List");
                //多页处理
                //注意小于20条都是最后一页
                setLastPage(lists.size() < 20);

                JSONArray retAarry = new JSONArray();
                for (int i = 0; i < lists.size(); i++) {
                    // getChildTextTrim returns null for an absent child, so a missing field is
                    // stored with a null value instead of failing the record.
                    JSONObject jsonObject = new JSONObject();
                    Element list = lists.get(i);
                    String transcode = list.getChildTextTrim("transcode");
                    String host_serial_no = list.getChildTextTrim("host_serial_no");
                    String trans_no = list.getChildTextTrim("trans_no");
                    String trans_amt = list.getChildTextTrim("trans_amt");
                    String custAcno = list.getChildTextTrim("cust_acno");
                    String accname = list.getChildTextTrim("accname");
                    String openOrg = list.getChildTextTrim("open_org");
                    String trans_date = list.getChildTextTrim("trans_date");
                    String trans_time = list.getChildTextTrim("trans_time");
                    String crdr_flag = list.getChildTextTrim("crdr_flag");
                    jsonObject.put("trans_date", trans_date);
                    jsonObject.put("trans_time", trans_time);
                    jsonObject.put("transcode", transcode);
                    jsonObject.put("host_serial_no", host_serial_no);
                    jsonObject.put("trans_no", trans_no);
                    jsonObject.put("trans_amt", trans_amt);
                    jsonObject.put("cust_acno", custAcno);
                    jsonObject.put("accname", accname);
                    jsonObject.put("open_org", openOrg);
                    jsonObject.put("crdr_flag", crdr_flag);
                    retAarry.add(jsonObject);
                }
                return BankReceiptResponseEB.success(retAarry);
            }
            return BankReceiptResponseEB.success();
        }
        String ret_info = head.getChildText("ret_info");
        String ext_info = head.getChildText("ext_info");
        // Same error path as in the download call: code, info and extra info go into the message,
        // and any non-success head ends the listing.
        String resMsg = String.format(ResManager.loadKDString("本次电子回单下载异常，异常返回码：%1$s，异常信息：%2$s，附加异常信息%3$s。", "SearchBankReceiptImpl_4", "ebg-receipt-banks-njb-dc", new Object[0]), retCode, ret_info, ext_info);
        throw EBExceiptionUtil.serviceException(resMsg);
    }

    @Override
    public String getDeveloper() {
        return "devA";
    }

    @Override
    public String getBizCode() {
        // Kept equal to the code passed to GLBPacker in pack.
        return "800190";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("获取回单文件列表。", "SearchBankReceiptImpl_3", "ebg-receipt-banks-njb-dc", new Object[0]);
    }
}
