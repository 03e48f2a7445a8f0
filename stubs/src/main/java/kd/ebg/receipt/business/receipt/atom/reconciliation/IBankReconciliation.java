/*
 * Stand-in for the host's reconciliation query bank call contract.
 */
package kd.ebg.receipt.business.receipt.atom.reconciliation;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.business.receipt.bank.frontProxy.reconciliation.BankReconciliationRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.reconciliation.BankReconciliationResponseEB;

public interface IBankReconciliation extends IBankService {

    BankReconciliationResponseEB doBiz(BankReconciliationRequest request);
}
