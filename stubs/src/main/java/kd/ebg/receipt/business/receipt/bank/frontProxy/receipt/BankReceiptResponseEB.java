/*
 * Stand-in for the host's reply of a receipt bank call, with the data its parse read.
 */
package kd.ebg.receipt.business.receipt.bank.frontProxy.receipt;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class BankReceiptResponseEB {

    private final Object data;

    public static BankReceiptResponseEB success(Object data) {
        return new BankReceiptResponseEB(data);
    }
}
