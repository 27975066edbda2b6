/*
 * Immutable value for one selectable option: a required tag, an optional label and the required
 * preference field it belongs to. Equality and hash cover all three fields.
 */
package app.form.options;

import app.text.StringHelpers;
import a0.v.c.Intrinsics;

public final class PreferenceOption {
    public final String label;
    public final String preferenceField;
    public final String tag;

    /**
     * tag is checked first, so if both tag and preferenceField are null the error names "tag";
     * label may be null.
     */
    public PreferenceOption(String str, String str2, String str3) {
        if (str == null) {
            Intrinsics.throwParameterIsNullException("tag");
            throw null;
        } else if (str3 != null) {
            this.tag = str;
            this.label = str2;
            this.preferenceField = str3;
        } else {
            Intrinsics.throwParameterIsNullException("preferenceField");
            throw null;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PreferenceOption) {
                PreferenceOption preferenceOption = (PreferenceOption) obj;
                // areEqual compares with nulls allowed, so two options whose labels are both null
                // can still be equal.
                if (Intrinsics.areEqual(this.tag, preferenceOption.tag) && Intrinsics.areEqual(this.label, preferenceOption.label) && Intrinsics.areEqual(this.preferenceField, preferenceOption.preferenceField)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.tag;
        // The hash combines the fields as (h(tag)*31 + h(label))*31 + h(preferenceField). A null
        // label counts as 0, so tag "a", label null and field "b" hash to h("a")*961 + h("b").
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.label;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.preferenceField;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Writes the tag and label into a builder that starts with "PreferenceOption(tag=", then
        // hands the builder, preferenceField and ")" to appendTwoStrings.
        return StringHelpers.appendTwoStrings(StringHelpers.newBuilderWith("PreferenceOption(tag=").append(this.tag).append(", label=").append(this.label).append(", preferenceField="), this.preferenceField, ")");
    }
}
