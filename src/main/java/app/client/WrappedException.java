/*
 * Checked exception that carries another throwable only as its cause, with no message.
 */
package app.client;

public final class WrappedException extends Exception {

    public WrappedException(Throwable cause) {
        this.initCause(cause);
    }
}
