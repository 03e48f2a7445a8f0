/*
 * Stand-in for the host's request of a receipt bank call: the receipt task, and the text the
 * call sends beside it.
 */
package kd.ebg.receipt.business.receipt.bank.frontProxy.receipt;

import kd.ebg.receipt.common.model.receipt.DownloadListTask;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class BankReceiptRequest {

    private DownloadListTask task;
    private String requestStr;
}
