/*
 * Stand-in for the host's base of a receipt task handle.
 */
package kd.ebg.receipt.business.receipt.atom.receipt;

public abstract class AbstractBankReceiptDownloadHandleImpl implements IBankReceiptHandle {
}
