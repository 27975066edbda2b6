/*
 * Holds a remote config checksum and a condition results checksum, either of which may be null;
 * equals, hashCode and toString each look at both fields, so two instances with the same checksums
 * hash alike.
 */
package app.client;

import a0.v.c.Intrinsics;

public final class FullRefreshResult {

    public final String remoteConfigChecksum;

    public final String conditionResultsChecksum;

    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof FullRefreshResult)) return false;
        FullRefreshResult that = (FullRefreshResult)other;
        if(!Intrinsics.a(remoteConfigChecksum, that.remoteConfigChecksum)) return false;
        return Intrinsics.a(conditionResultsChecksum, that.conditionResultsChecksum);
    }

    @Override
    public int hashCode() {
        // A null checksum hashes as 0 and the result is 31 * first + second, so with both fields
        // null the hash is 0.
        String value = this.remoteConfigChecksum;
        int secondHash = 0;
        int firstHash;
        if(value != null) {
            firstHash = value.hashCode();
        } else {
            firstHash = 0;
        }

        int result = firstHash * 31;
        value = this.conditionResultsChecksum;
        if(value != null) {
            secondHash = value.hashCode();
        }

        return result + secondHash;
    }

    @Override
    public String toString() {
        // Produces e.g. FullRefreshResult(remoteConfigChecksum=abc,
        // conditionResultsChecksum=null), with a null field printed as null.
        StringBuilder text = new StringBuilder();
        text.append("FullRefreshResult(remoteConfigChecksum=");
        text.append(this.remoteConfigChecksum);
        text.append(", conditionResultsChecksum=");
        text.append(this.conditionResultsChecksum);
        text.append(")");
        return text.toString();
    }

    public FullRefreshResult(String remoteConfigChecksum, String conditionResultsChecksum) {
        this.remoteConfigChecksum = remoteConfigChecksum;
        this.conditionResultsChecksum = conditionResultsChecksum;
    }
}
