// Stand-in for the host receipt platform's class of this name: only the members that the plug-in and the start call.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public interface IBankReceipt extends IBankService {
    String pack(BankReceiptRequest request);

    BankReceiptResponseEB parse(BankReceiptRequest request, String recvMsg);
}
