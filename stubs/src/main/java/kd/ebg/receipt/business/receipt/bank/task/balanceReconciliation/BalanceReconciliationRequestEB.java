/*
 * Stand-in for the host's balance check-off request: the statement, the status the user gave it
 * and its month.
 */
package kd.ebg.receipt.business.receipt.bank.task.balanceReconciliation;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class BalanceReconciliationRequestEB {

    private final String reconciliationNo;
    private final String balanceStatus;
    private final String reconciliationYearMonth;
}
