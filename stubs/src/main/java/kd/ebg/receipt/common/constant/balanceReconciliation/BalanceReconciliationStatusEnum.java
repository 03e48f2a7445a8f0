/*
 * Stand-in for the host's balance check-off status: Y the balances agree, N they do not.
 */
package kd.ebg.receipt.common.constant.balanceReconciliation;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum BalanceReconciliationStatusEnum {

    Y("Y"),
    N("N");

    private final String code;
}
