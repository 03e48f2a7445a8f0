/*
 * Stand-in for the host's receipt query bank call: doBiz packs the request, exchanges it with the
 * bank front and parses the reply, header and body.
 */
package kd.ebg.receipt.business.receipt.atom.receipt;

import kd.ebg.receipt.business.receipt.bank.frontProxy.FrontProxyClient;
import kd.ebg.receipt.business.receipt.bank.frontProxy.receipt.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.receipt.BankReceiptResponseEB;

public abstract class AbstractBankReceiptImpl implements IBankReceipt {

    public abstract String pack(BankReceiptRequest request);

    public abstract BankReceiptResponseEB parse(BankReceiptRequest request, String response);

    @Override
    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        return parse(request, FrontProxyClient.exchange(pack(request)));
    }
}
