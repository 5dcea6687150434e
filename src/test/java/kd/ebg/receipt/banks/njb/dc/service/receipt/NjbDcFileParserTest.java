/*
 * Checks that NjbDcFileParser splits a file name in the fetch-list format on "_" into serial,
 * date, account, amount and flag.
 */
package kd.ebg.receipt.banks.njb.dc.service.receipt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class NjbDcFileParserTest {

    @Test
    void readsANameBuiltByTheFetchList() {
        NjbDcFileParser parser = new NjbDcFileParser();
        // The six parts are HS01, 2024-01-05, the account, 100.00, D and T9.pdf; none of the
        // getters checked here reads the last part.
        parser.setFileName("HS01_2024-01-05_0101210000001234_100.00_D_T9.pdf");
        assertEquals("0101210000001234", parser.getAccNo());
        assertEquals(LocalDate.of(2024, 1, 5), parser.getDate());
        assertEquals("HS01", parser.getReceiptNo());
        assertEquals("100.00", parser.getAmount());
        assertEquals("D", parser.getCdFlag());
        assertEquals(6, parser.getFileSplitLength());
    }
}
