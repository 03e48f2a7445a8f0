/*
 * Stand-in for the host's reconciliation task detail: one statement file that a task made.
 */
package kd.ebg.receipt.common.model.reconciliation;

import lombok.Data;

@Data
public class ReconciliationDetail {

    private String fileName;
    private String fileLink;
    private String bankFilePath;
    private String reconciliationNo;
}
