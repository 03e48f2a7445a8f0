/*
 * Stand-in for the host's base of a reconciliation task handle.
 */
package kd.ebg.receipt.business.receipt.atom.reconciliation;

public abstract class AbstractBankReconciliationDownloadHandleImpl implements IBankReconciliationHandle {
}
