// Stand-in for the host receipt platform's class of this name: only the members that the plug-in and the start call.
package kd.ebg.egf.common.framework.service.acnt;

import kd.ebg.egf.common.model.bank.BankAcnt;

/**
 * The stored accounts are host settings keyed acnt.&lt;customID&gt;.&lt;accNo&gt;, valued with the currency.
 */
public class BankAcntService {
    private static final BankAcntService INSTANCE = new BankAcntService();

    public static BankAcntService getInstance() {
        return INSTANCE;
    }

    public BankAcnt selectByCustomIDAndAccNo(String accNo, String customID) {
        String currency = System.getProperty("acnt." + customID + "." + accNo);
        if (currency == null) {
            return null;
        }
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        acnt.setCurrency(currency);
        return acnt;
    }
}
