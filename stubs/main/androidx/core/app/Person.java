// Stand-in for androidx.core.app.Person (androidx.core, not served): becomes a platform android.app.Person.
package androidx.core.app;

import androidx.core.graphics.drawable.IconCompat;

public class Person {
    final CharSequence name;
    private final IconCompat icon;
    private final String key;

    Person(Builder builder) {
        name = builder.name;
        icon = builder.icon;
        key = builder.key;
    }

    public String getKey() {
        return key;
    }

    public android.app.Person toAndroidPerson() {
        return new android.app.Person.Builder()
                .setName(name)
                .setIcon(icon != null ? icon.toIcon() : null)
                .setKey(key)
                .build();
    }

    public static class Builder {
        CharSequence name;
        IconCompat icon;
        String key;

        public Builder() {
        }

        public Builder setName(CharSequence name) {
            this.name = name;
            return this;
        }

        public Builder setIcon(IconCompat icon) {
            this.icon = icon;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Person build() {
            return new Person(this);
        }
    }
}
