/*
 * Stand-in for the host's task status: a task is PROCESSING while its files are fetched, then
 * DOWNLOADING while they are handed on.
 */
package kd.ebg.receipt.business.receipt.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum TaskStatus {

    PROCESSING(1),
    DOWNLOADING(2);

    private final int id;
}
