/*
 * Lists one account's electronic receipts for one day at the bank and turns each into a download
 * entry. doBiz first calls init to get the DownloadListDetailService, which it uses to clear
 * records already stored under the task when they match the five-part naming. It then looks up the
 * account's currency and runs a receipt search. For every returned record it issues a download
 * request, and the data that request returns becomes the file link. Both bank calls take their
 * login ID from the shared EBContext. Any failure, including an empty search, is logged and
 * rethrown as a service exception.
 */
package kd.ebg.receipt.banks.njb.dc.service.receipt;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.framework.service.acnt.BankAcntService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.receipt.banks.njb.dc.service.receipt.api.DownloadBankReceiptImpl;
import kd.ebg.receipt.banks.njb.dc.service.receipt.api.SearchBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.utils.CurrencyUtils;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 获取银行回单列表
 */
public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);

    /**
     * Stays null until init runs; doBiz calls init first so that the stored-record query has a
     * service to call.
     */
    public DownloadListDetailService downloadListDetailService;

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    /**
     * Fetches the service bean from the Spring context on every call; the request argument is not
     * used.
     */
    public void init(BankReceiptHandleRequest request) {
        this.downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
    }

    public boolean isBreak() {
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        // This call must come before the stored-record query below, which dereferences the service
        // field.
        init(request);
        logger.info("当前位置南京银行FecthList");
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();

        List<DownloadListDetail> result = new ArrayList<>(16);

        logger.info("获取电子回单请求信息：\n accNo = " + accNo + " and transDate = " + transDate + "\n");

        long taskId = request.getTaskId();
        //查询当前任务ID下已存储的记录
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        // Names built in the loop below join six values with underscores, so they do not match the
        // five-part check. Only the first stored record is inspected, and an empty list skips the
        // cleanup.
        if (downloadListDetails.size() > 0) {
            DownloadListDetail downloadListDetail = downloadListDetails.get(0);
            NjbDcFileParser njbDcFileParser = new NjbDcFileParser();
            njbDcFileParser.setFileName(downloadListDetail.getFileName());
            int length = njbDcFileParser.getFileSplitLength();
            //首条记录的文件名按下划线分割为5段时，删除该任务下已存储的全部记录
            if (length == 5) {
                List<Long> ids = downloadListDetails.stream().map(o -> o.getId()).collect(Collectors.toList());
                downloadListDetailService.deleteAll(ids);
            }
        }
        try {
            // acnt is a new account that carries only the account number and the bank-side
            // currency code, and it goes into the header of both bank requests; mainAcnt only
            // supplies the currency. If the lookup returns null, getCurrency throws and the catch
            // below wraps the error.
            BankAcnt acnt = new BankAcnt();

            BankAcnt mainAcnt = BankAcntService.getInstance()
                    .selectByCustomIDAndAccNo(accNo, EBContext.getContext().getCustomID());
            String currency = mainAcnt.getCurrency();
            String bankCurrency = CurrencyUtils.convert2Bank(currency);
            acnt.setAccNo(accNo);
            acnt.setCurrency(bankCurrency);
            JSONArray jsonArray = sendAndReceiveReceipt(accNo, transDate, acnt);
            //判断是否为空
            if (jsonArray.isEmpty()) {
                throw new ReceiptException(ResManager.loadKDString("800190接口获取的回单信息为空。", "BankReceiptFetchListImpl_0", "ebg-receipt-banks-njb-dc", new Object[0]));
            }
            // Each search record costs one download request. The string that request returns
            // becomes the file link, while the file name is rebuilt from the record's own fields.
            for (int i = 0; i < jsonArray.size(); i++) {
                StringBuilder fileName = new StringBuilder();
                JSONObject item = jsonArray.getJSONObject(i);
                DownloadListDetail downloadListDetail = new DownloadListDetail();
                String bankReceiptFileName = sendCreateReceiptReq(item, acnt, transDate);
                logger.info("第" + i + "条银行返回的回单名是" + bankReceiptFileName);
                String hostSerialNo = item.getString("host_serial_no");
                String trans_amt = item.getString("trans_amt");
                String crdr_flag = item.getString("crdr_flag");
                String trans_no = item.getString("trans_no");
                // Example: host_serial_no S1, trans_amt 100.00, crdr_flag C and trans_no T2 give
                // S1_<yyyy-MM-dd>_<accNo>_100.00_C_T2.pdf, with the date in LocalDate's ISO form;
                // a missing key is appended as the text null. NjbDcFileParser reads these parts
                // back by position.
                fileName.append(hostSerialNo)
                        .append("_")
                        .append(transDate)
                        .append("_")
                        .append(accNo)
                        .append("_")
                        .append(trans_amt)
                        .append("_")
                        .append(crdr_flag)
                        .append("_")
                        .append(trans_no)
                        .append(".pdf");
                downloadListDetail.setFileName(fileName.toString());
                downloadListDetail.setFileLink(bankReceiptFileName);
                result.add(downloadListDetail);
            }

            logger.info(">>>>>>>>>>>>南京银行{}-{}-回单记录数量：{}", accNo, transDate, result.size());
            if (result.isEmpty()) {
                throw new ReceiptException(ResManager.loadKDString("本次任务获取的回单文件列表为空。", "BankReceiptFetchListImpl_1", "ebg-receipt-banks-njb-dc", new Object[0]));
            }
        } catch (Exception e) {
            logger.info("南京银行获取回单列表出现异常{}", e);
            throw EBExceiptionUtil.serviceException(e);
        }
        logger.info(">>>>>>>>>南京银行-FETCH-{}-{}-回单记录数量：{}", accNo, transDate, result.size());
        // Each returned entry has only its file name and file link set here.
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * Builds a search request from the account number and date, with a header holding the account
     * and the context's login ID, and returns the records the search yields.
     */
    private JSONArray sendAndReceiveReceipt(String accNo, LocalDate localDate, BankAcnt acnt) {
        String bankLoginID = EBContext.getContext().getBankLoginID();
        BankReceiptRequest request = BankReceiptRequest.builder()
                .accNo(accNo)
                .transDate(localDate)
                .build();
        BankHeader bankHeader = new BankHeader();
        bankHeader.setAcnt(acnt);
        bankHeader.setBankLoginID(bankLoginID);
        request.setHeader(bankHeader);
        SearchBankReceiptImpl bankReceipt = new SearchBankReceiptImpl();
        return bankReceipt.process(request);
    }

    /**
     * Copies every field of one search record into the request's params map, so the download call
     * receives the record exactly as the search returned it; the response data is then cast to the
     * link string.
     */
    private String sendCreateReceiptReq(JSONObject obj, BankAcnt acnt, LocalDate transDate) {
        logger.info("即将用于请求的回单数据是" + obj.toJSONString());
        String bankLoginID = EBContext.getContext().getBankLoginID();
        Map paramMap = obj.toJavaObject(Map.class);
        BankReceiptRequest req = BankReceiptRequest.builder()
                .accNo(acnt.getAccNo())
                .transDate(transDate)
                .paramsMap(paramMap)
                .build();
        BankHeader bankHeader = new BankHeader();
        bankHeader.setAcnt(acnt);
        bankHeader.setBankLoginID(bankLoginID);
        req.setHeader(bankHeader);


        DownloadBankReceiptImpl download = new DownloadBankReceiptImpl();
        BankReceiptResponseEB resp = download.doBiz(req);
        return (String) resp.getData();
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "NJB_BankReceiptFetchList";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("获取回单文件列表。", "BankReceiptFetchListImpl_2", "ebg-receipt-banks-njb-dc", new Object[0]);
    }
}
