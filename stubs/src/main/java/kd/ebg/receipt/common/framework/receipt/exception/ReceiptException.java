/*
 * Stand-in for the host's receipt task exception.
 */
package kd.ebg.receipt.common.framework.receipt.exception;

public class ReceiptException extends RuntimeException {

    public ReceiptException(String message) {
        super(message);
    }

    public ReceiptException(String message, Throwable cause) {
        super(message, cause);
    }

    public ReceiptException(Throwable cause) {
        super(cause);
    }
}
