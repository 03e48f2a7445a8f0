/*
 * Stand-in for the host's balance check-off bank call: doBiz packs the request, exchanges it with the
 * bank front and parses the reply, header and body.
 */
package kd.ebg.receipt.business.receipt.atom.reconciliation;

import kd.ebg.receipt.business.receipt.bank.frontProxy.FrontProxyClient;
import kd.ebg.receipt.business.receipt.bank.task.balanceReconciliation.BalanceReconciliationRequestEB;
import kd.ebg.receipt.business.receipt.bank.task.balanceReconciliation.BalanceReconciliationResponseEB;

public abstract class AbstractBankBalanceReconciliationImpl implements IBankBalanceReconciliation {

    public abstract String pack(BalanceReconciliationRequestEB request);

    public abstract BalanceReconciliationResponseEB parse(BalanceReconciliationRequestEB request, String response);

    @Override
    public BalanceReconciliationResponseEB doBiz(BalanceReconciliationRequestEB request) {
        return parse(request, FrontProxyClient.exchange(pack(request)));
    }
}
