package app.theme;

public final class SpacingValues {
    public final float tight;
    public final float normal;
    public final float loose;
    public SpacingValues(float tight, float normal, float loose) {
        this.tight = tight;
        this.normal = normal;
        this.loose = loose;
    }
    /**
     * Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which stays consistent
     * with the bit-based hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SpacingValues) {
                SpacingValues other = (SpacingValues)o;
                if (Float.compare(this.tight, other.tight) == 0 && Float.compare(this.normal, other.normal) == 0 && Float.compare(this.loose, other.loose) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // 31-based combination of the raw float bits, so equal objects always hash alike.
        int result = (Float.floatToIntBits(this.tight) * 31 + Float.floatToIntBits(this.normal)) * 31 + Float.floatToIntBits(this.loose);
        return result;
    }

    @Override
    public String toString() {
        return "SpacingValues(tight=" + this.tight + ", normal=" + this.normal + ", loose=" + this.loose + ")";
    }
}
