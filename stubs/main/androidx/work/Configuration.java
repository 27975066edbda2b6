// Stand-in for androidx.work.Configuration (androidx.work, not served): WorkManager's settings, taken from the
// Application when it is a Configuration.Provider.
package androidx.work;

import android.util.Log;

public final class Configuration {
    private final int minimumLoggingLevel;

    Configuration(Builder builder) {
        minimumLoggingLevel = builder.minimumLoggingLevel;
    }

    public int getMinimumLoggingLevel() {
        return minimumLoggingLevel;
    }

    public static final class Builder {
        int minimumLoggingLevel = Log.INFO;

        public Builder setMinimumLoggingLevel(int loggingLevel) {
            minimumLoggingLevel = loggingLevel;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }

    public interface Provider {
        Configuration getWorkManagerConfiguration();
    }
}
