/*
 * Stand-in for the host's receipt query bank call contract.
 */
package kd.ebg.receipt.business.receipt.atom.receipt;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.business.receipt.bank.frontProxy.receipt.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.receipt.BankReceiptResponseEB;

public interface IBankReceipt extends IBankService {

    BankReceiptResponseEB doBiz(BankReceiptRequest request);
}
