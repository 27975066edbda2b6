/*
 * Immutable pair of an int position and a value, used to place an extra item at a position in the
 * paged data. Equality, hashing and the string form all cover both fields.
 */
package app.magazine;

public final class PositionedValue<T> {

    public final T value;

    public final int position;

    public PositionedValue(int i2, T t) {
        this.position = i2;
        this.value = t;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PositionedValue) {
                PositionedValue positionedValue = (PositionedValue) obj;
                // The same reference is equal at once; otherwise both the positions and the helper
                // comparison of the values must match.
                if (this.position == positionedValue.position && a0.v.c.h.a(this.value, positionedValue.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, position 2 with a null value hashes to 62 (2 * 31 + 0).
        int i2 = this.position * 31;
        T t = this.value;
        return i2 + (t != null ? t.hashCode() : 0);
    }

    public String toString() {
        // The string form is labelled Mixin, not PositionedValue, for example "Mixin(position=3,
        // value=...)".
        StringBuilder builder = new StringBuilder("Mixin(position=");
        builder.append(this.position);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(")");
        return builder.toString();
    }
}
