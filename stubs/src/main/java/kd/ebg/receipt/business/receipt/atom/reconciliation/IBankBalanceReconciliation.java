/*
 * Stand-in for the host's balance check-off bank call contract.
 */
package kd.ebg.receipt.business.receipt.atom.reconciliation;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.business.receipt.bank.task.balanceReconciliation.BalanceReconciliationRequestEB;
import kd.ebg.receipt.business.receipt.bank.task.balanceReconciliation.BalanceReconciliationResponseEB;

public interface IBankBalanceReconciliation extends IBankService {

    BalanceReconciliationResponseEB doBiz(BalanceReconciliationRequestEB request);
}
