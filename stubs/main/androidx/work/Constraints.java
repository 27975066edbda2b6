// Stand-in for androidx.work.Constraints (androidx.work, not served): what must hold before work runs.
package androidx.work;

public final class Constraints {
    public static final Constraints NONE = new Constraints.Builder().build();

    private final NetworkType requiredNetworkType;

    Constraints(Builder builder) {
        requiredNetworkType = builder.requiredNetworkType;
    }

    public NetworkType getRequiredNetworkType() {
        return requiredNetworkType;
    }

    public static final class Builder {
        NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

        public Builder setRequiredNetworkType(NetworkType networkType) {
            requiredNetworkType = networkType;
            return this;
        }

        public Constraints build() {
            return new Constraints(this);
        }
    }
}
