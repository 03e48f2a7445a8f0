/*
 * Stand-in for the host's reply of a reconciliation bank call, with the data its parse read.
 */
package kd.ebg.receipt.business.receipt.bank.frontProxy.reconciliation;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class BankReconciliationResponseEB {

    private final Object data;

    public static BankReconciliationResponseEB success(Object data) {
        return new BankReconciliationResponseEB(data);
    }
}
