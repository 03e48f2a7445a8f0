/*
 * Stand-in for the host's receipt task handle contract: the host runs the doBiz of the handle that
 * matches the task's status.
 */
package kd.ebg.receipt.business.receipt.atom.receipt;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.business.receipt.bank.task.receipt.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.receipt.BankReceiptHandleResponseEB;

public interface IBankReceiptHandle extends IBankService {

    boolean match(BankReceiptHandleRequest request);

    BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request);
}
