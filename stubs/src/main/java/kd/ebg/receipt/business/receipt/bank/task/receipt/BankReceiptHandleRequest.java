/*
 * Stand-in for the host's receipt task as a handle sees it: the task, its status and the receipt
 * files of the stage before.
 */
package kd.ebg.receipt.business.receipt.bank.task.receipt;

import java.util.List;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.receipt.DownloadListTask;
import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class BankReceiptHandleRequest {

    private DownloadListTask task;
    private Integer taskStatus;
    private List<DownloadListDetail> details;
}
