/*
 * Shared constants for the NJB_DC bank: transaction codes, the XML element names GLBPacker uses
 * for the request head and for reply fields, and the date-time patterns for the head timestamps.
 */
package kd.ebg.receipt.banks.njb.dc.service.receipt;

public interface TConstants {
    String CODE_QueryBalance = "200108";
    String CODE_QueryDetail = "200110";

    int FILE_PART_SIZE = 1024;


    String CODE_Payment = "300001";
    String CODE_PaymentState = "200205";
    String CODE_Transfer = "300216";


    String CODE_Salary = "300002";
    String CODE_SalaryDetail = "200201";

    /**
     * Element names of the request envelope; ap is the root and head its child, as GLBPacker
     * assembles them.
     */
    String XML_ap = "ap";
    String XML_head = "head";
    String XML_body = "body";
    String XML_tr_code = "tr_code";
    String XML_cms_corp_no = "cms_corp_no";
    String XML_user_no = "user_no";
    String XML_org_code = "org_code";
    String XML_serial_no = "serial_no";
    String XML_req_no = "req_no";
    String XML_tr_acdt = "tr_acdt";
    String XML_tr_time = "tr_time";
    String XML_channel = "channel";
    String XML_sign = "sign";
    String XML_file_flag = "file_flag";
    String XML_reserved = "reserved";

    String XML_succ_flag = "succ_flag";

    String XML_ret_code = "ret_code";
    String XML_ret_info = "ret_info";
    String XML_ext_info = "ext_info";


    String XML_record_num = "record_num";
    String XML_field_num = "field_num";
    String XML_serial_record = "serial_record";
    String XML_file_name = "file_name";


    /**
     * Patterns passed to DateTimeUtils.format; the head's tr_acdt uses the date pattern and
     * tr_time the time pattern.
     */
    String Format_reqDate = "yyyyMMdd";
    String Format_reqTime = "HHmmss";
    String Format_reqDateTime = "yyyyMMddHHmmss";

    String MSG_IsEncrypt = "0";
    String MSG_Reserved = "0";

    String separator = "|";
}
