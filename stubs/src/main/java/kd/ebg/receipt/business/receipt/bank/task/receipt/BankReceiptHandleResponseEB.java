/*
 * Stand-in for the host's answer of a receipt task handle: the receipt files.
 */
package kd.ebg.receipt.business.receipt.bank.task.receipt;

import java.util.List;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class BankReceiptHandleResponseEB {

    private final List<DownloadListDetail> data;

    public static BankReceiptHandleResponseEB success(List<DownloadListDetail> data) {
        return new BankReceiptHandleResponseEB(data);
    }
}
