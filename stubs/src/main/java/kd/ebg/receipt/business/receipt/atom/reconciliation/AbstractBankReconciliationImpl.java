/*
 * Stand-in for the host's reconciliation query bank call: doBiz packs the request, exchanges it with the
 * bank front and parses the reply, header and body.
 */
package kd.ebg.receipt.business.receipt.atom.reconciliation;

import kd.ebg.receipt.business.receipt.bank.frontProxy.FrontProxyClient;
import kd.ebg.receipt.business.receipt.bank.frontProxy.reconciliation.BankReconciliationRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.reconciliation.BankReconciliationResponseEB;

public abstract class AbstractBankReconciliationImpl implements IBankReconciliation {

    public abstract String pack(BankReconciliationRequest request);

    public abstract BankReconciliationResponseEB parse(BankReconciliationRequest request, String response);

    @Override
    public BankReconciliationResponseEB doBiz(BankReconciliationRequest request) {
        return parse(request, FrontProxyClient.exchange(pack(request)));
    }
}
