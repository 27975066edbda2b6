// Stand-in for androidx.core.app.RemoteInput (androidx.core, not served): becomes a platform
// android.app.RemoteInput, so RemoteInput.getResultsFromIntent reads the reply.
package androidx.core.app;

public final class RemoteInput {
    private final String resultKey;
    private final CharSequence label;
    private final CharSequence[] choices;
    private final boolean allowFreeFormTextInput;

    RemoteInput(Builder builder) {
        resultKey = builder.resultKey;
        label = builder.label;
        choices = builder.choices;
        allowFreeFormTextInput = builder.allowFreeFormTextInput;
    }

    android.app.RemoteInput toPlatform() {
        return new android.app.RemoteInput.Builder(resultKey)
                .setLabel(label)
                .setChoices(choices)
                .setAllowFreeFormInput(allowFreeFormTextInput)
                .build();
    }

    public static final class Builder {
        final String resultKey;
        CharSequence label;
        CharSequence[] choices;
        boolean allowFreeFormTextInput = true;

        public Builder(String resultKey) {
            if (resultKey == null) {
                throw new IllegalArgumentException("Result key can't be null");
            }
            this.resultKey = resultKey;
        }

        public Builder setLabel(CharSequence label) {
            this.label = label;
            return this;
        }

        public Builder setChoices(CharSequence[] choices) {
            this.choices = choices;
            return this;
        }

        public Builder setAllowFreeFormInput(boolean allowFreeFormTextInput) {
            this.allowFreeFormTextInput = allowFreeFormTextInput;
            return this;
        }

        public RemoteInput build() {
            return new RemoteInput(this);
        }
    }
}
