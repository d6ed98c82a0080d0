/*
 * Subclass of NullPointerException, so handlers catching NullPointerException also catch it.
 */
package common;

public class NullCheckException extends NullPointerException {
    public NullCheckException() {
        super();
    }

    public NullCheckException(String message) {
        super(message);
    }
}
