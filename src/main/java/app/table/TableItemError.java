/*
 * Value holder for a table error message; equality, hash and text form all depend only on the
 * message.
 */
package app.table;

import a0.v.c.Intrinsics;

public final class TableItemError {
    public final String message;

    public TableItemError(String message) {
        if (message == null) {
            Intrinsics.g("message");
            throw null;
        }
        this.message = message;
    }

    @Override
    public int hashCode() {
        String str = this.message;
        // The constructor rejects null, so in practice the message's own hash is returned.
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "TableItemError(message=" + this.message + ")";
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once; otherwise only another TableItemError with an equal
        // message is, so two errors holding the same text also hash alike.
        if (this != other) {
            if (other instanceof TableItemError) {
                TableItemError error = (TableItemError) other;
                if (Intrinsics.areEqual(this.message, error.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
