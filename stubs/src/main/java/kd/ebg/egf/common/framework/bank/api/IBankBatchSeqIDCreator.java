/*
 * Stand-in for the host's batch sequence ID creator type; this plug-in registers none.
 */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankBatchSeqIDCreator {
}
