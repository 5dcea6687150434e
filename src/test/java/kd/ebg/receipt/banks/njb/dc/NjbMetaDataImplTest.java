/*
 * Checks the metadata that NjbMetaDataImpl holds after baseConfigInit and metaDataInit: version
 * id, charset, exchange protocol, business classes, login options and property keys. It also
 * repeats the host's routing of a task. For every TaskStatus value, it builds each listed class
 * that implements IBankReceiptHandle and counts how many accept a request of that status through
 * match(). The getters are read only after both init calls have run, in this order.
 */
package kd.ebg.receipt.banks.njb.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.njb.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.njb.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

import org.junit.jupiter.api.Test;

class NjbMetaDataImplTest {

    @Test
    void registersTheBankVersion() throws Exception {
        NjbMetaDataImpl metaData = new NjbMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        assertEquals("NJB_DC", metaData.getBankVersionID());
        assertEquals("GBK", metaData.getCharSet());
        assertEquals("TCP", metaData.getExchangeProtocol());
        // List.equals compares element by element, so the order of the three classes is asserted
        // as well as which classes are present.
        assertEquals(List.of(FileReceiptImpl.class, BankReceiptDownloadImpl.class, BankReceiptFetchListImpl.class), metaData.getBizImplClasses());

        // The host routes a task to the services whose match() takes it: exactly one for each status.
        for (TaskStatus status : TaskStatus.values()) {
            // Only the status changes between iterations; the other fields stay fixed, so a
            // match() that also tests them could bring the count to 0.
            BankReceiptHandleRequest request = new BankReceiptHandleRequest(1, status.getId(), "1", LocalDate.now(), "login");
            int matched = 0;
            for (Class<? extends IBankService> type : metaData.getBizImplClasses()) {
                // FileReceiptImpl implements only IBankService, so the isAssignableFrom check
                // skips it before newInstance runs; each handle class needs an accessible
                // no-argument constructor, or newInstance throws.
                if (IBankReceiptHandle.class.isAssignableFrom(type)
                        && ((IBankReceiptHandle) type.getDeclaredConstructor().newInstance()).match(request)) {
                    matched++;
                }
            }
            // The status name is the failure message, so a failure names the status that matched 0
            // or 2 services.
            assertEquals(1, matched, status.name());
        }

        List<BankLoginConfig> options = metaData.getBankLoginReceiptBaseConfig();
        // Both keys and their order are fixed; the second key is read from the public constant
        // NjbMetaDataImpl.isForcePrint rather than written out.
        assertEquals(List.of("is_support_today_receipt", NjbMetaDataImpl.isForcePrint),
                options.stream().map(BankLoginConfig::getKey).collect(Collectors.toList()));
        for (BankLoginConfig option : options) {
            // Each option must offer "true" then "false", and its default must be one of those two
            // strings, so a default such as "yes" fails.
            assertEquals(List.of("true", "false"), option.getOptionValues(), option.getKey());
            assertTrue(option.getOptionValues().contains(option.getDefaultValue()), option.getKey());
        }

        BankPropertyConfig config = metaData.getPropertyConfig();
        // The property config must carry the same version id as the metadata itself.
        assertEquals(metaData.getBankVersionID(), config.getBankVersionID());
        // Four property keys in this exact order; here the force-print key is written as the
        // literal "isForcePrint".
        assertEquals(List.of("cms_corp_no", "user_no", "org_code", "isForcePrint"),
                config.getAllPropertyConfigItems().stream().map(PropertyConfigItem::getKey).collect(Collectors.toList()));
    }
}
