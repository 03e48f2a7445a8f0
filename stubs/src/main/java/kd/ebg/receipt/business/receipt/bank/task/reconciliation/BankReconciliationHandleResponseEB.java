/*
 * Stand-in for the host's answer of a reconciliation task handle: the statement files.
 */
package kd.ebg.receipt.business.receipt.bank.task.reconciliation;

import java.util.List;

import kd.ebg.receipt.common.model.reconciliation.ReconciliationDetail;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class BankReconciliationHandleResponseEB {

    private final List<ReconciliationDetail> data;

    public static BankReconciliationHandleResponseEB success(List<ReconciliationDetail> data) {
        return new BankReconciliationHandleResponseEB(data);
    }
}
