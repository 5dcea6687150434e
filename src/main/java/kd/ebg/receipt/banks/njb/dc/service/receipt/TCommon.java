package kd.ebg.receipt.banks.njb.dc.service.receipt;

import java.nio.charset.Charset;

import kd.ebg.receipt.common.framework.context.RequestContextUtils;

/**
 * Frames the messages exchanged with the front machine: a 10-digit, zero-padded byte length of the
 * body, then the body, which is the encrypt flag, the reserved flag and the XML.
 */
public class TCommon {

    /**
     * parseRecvMsg skips this many characters as well. An int byte length never needs more than 10
     * digits, so the prefix never grows wider.
     */
    private static final int LENGTH_DIGITS = 10;

    public static String createCommonMsg(String xml) {
        String body = TConstants.MSG_IsEncrypt + TConstants.MSG_Reserved + xml;
        // The length counts bytes in the bank version's charset, not characters.
        int length = body.getBytes(Charset.forName(RequestContextUtils.getCharset())).length;
        return String.format("%0" + LENGTH_DIGITS + "d", length) + body;
    }

    public static String parseRecvMsg(String recvMsg) {
        // Skips the prefix and both flags by character count. A reply shorter than that throws
        // StringIndexOutOfBoundsException.
        return recvMsg.substring(LENGTH_DIGITS + TConstants.MSG_IsEncrypt.length() + TConstants.MSG_Reserved.length());
    }
}
