/*
 * Checks that TCommon frames XML with a length prefix that counts GBK bytes, and that parseRecvMsg
 * gets the XML back.
 */
package kd.ebg.receipt.banks.njb.dc.service.receipt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import kd.ebg.receipt.common.framework.context.RequestContextUtils;

import org.junit.jupiter.api.Test;

class TCommonTest {

    @Test
    void framesWithTheByteLengthInTheBankCharsetAndReadsTheXmlBack() {
        // This must come before createCommonMsg, which reads the charset from RequestContextUtils
        // to count bytes.
        RequestContextUtils.setCharset("GBK");
        String xml = "<ap><body><accname>南京银行</accname></body></ap>";
        String msg = TCommon.createCommonMsg(xml);
        // 2 flag bytes, 41 ASCII bytes and 4 Chinese characters of 2 bytes each in GBK
        assertEquals("0000000051" + TConstants.MSG_IsEncrypt + TConstants.MSG_Reserved + xml, msg);
        // parseRecvMsg skips the 10 length digits and both flags, leaving exactly the XML.
        assertEquals(xml, TCommon.parseRecvMsg(msg));
    }
}
