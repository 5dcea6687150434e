/*
 * Reads receipt attributes back out of file names split on underscores, matching the names
 * BankReceiptFetchListImpl builds: part 0 is the serial number, 1 the date, 2 the account, 3 the
 * amount and 4 the crdr flag.
 */
package kd.ebg.receipt.banks.njb.dc.service.receipt;

import java.time.LocalDate;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;

public class NjbDcFileParser extends AbstractFileParser {
    @Override
    public String getAccNo() {
        return getParsedString(2);
    }

    @Override
    public LocalDate getDate() {
        // In those names part 1 is the date in LocalDate's ISO text, which LocalDateUtil parses.
        return LocalDateUtil.parserDate(getParsedString(1));
    }

    @Override
    public String getReceiptNo() {
        return getParsedString(0);
    }

    public String getAmount() {
        return getParsedString(3);
    }

    public String getCdFlag() {
        return getParsedString(4);
    }

    @Override
    public String getFileSplit() {
        return "_";
    }

    @Override
    public String getBankVersion() {
        return "NJB_DC";
    }
}
