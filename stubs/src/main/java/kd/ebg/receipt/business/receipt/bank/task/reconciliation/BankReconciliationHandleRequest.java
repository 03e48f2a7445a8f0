/*
 * Stand-in for the host's reconciliation task as a handle sees it: its status, the account and
 * date, and the statement files of the stage before.
 */
package kd.ebg.receipt.business.receipt.bank.task.reconciliation;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.receipt.common.model.reconciliation.ReconciliationDetail;
import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class BankReconciliationHandleRequest {

    private Integer taskStatus;
    private List<ReconciliationDetail> details;
    private LocalDate transDate;
    private String accNo;
    private String bankVersionId;
}
