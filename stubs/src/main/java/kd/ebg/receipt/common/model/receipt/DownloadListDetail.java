/*
 * Stand-in for the host's receipt task detail: one receipt file that a task listed.
 */
package kd.ebg.receipt.common.model.receipt;

import lombok.Data;

@Data
public class DownloadListDetail {

    private String fileName;
    private String fileLink;
}
