/*
 * Stand-in for the host's receipt task: the bank login, account and date to fetch receipts for.
 */
package kd.ebg.receipt.common.model.receipt;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class DownloadListTask {

    private final String bankLoginId;
    private final String accNo;
    private final LocalDate transDate;
}
