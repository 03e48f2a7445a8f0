/*
 * Stand-in for the host's balance check-off answer: success or fail, with the bank's code and
 * info.
 */
package kd.ebg.receipt.business.receipt.bank.task.balanceReconciliation;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class BalanceReconciliationResponseEB {

    private final boolean success;
    private final String reconciliationNo;
    private final String reconciliationYearMonth;
    private final String code;
    private final String info;

    public static BalanceReconciliationResponseEB success(String reconciliationNo, String yearMonth, String code, String info) {
        return new BalanceReconciliationResponseEB(true, reconciliationNo, yearMonth, code, info);
    }

    public static BalanceReconciliationResponseEB fail(String reconciliationNo, String yearMonth, String code, String info) {
        return new BalanceReconciliationResponseEB(false, reconciliationNo, yearMonth, code, info);
    }
}
