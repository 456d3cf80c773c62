/*
 * Value object for one rollout assignment: a rollout variant, a parameter key and value, and a
 * template version, compared, hashed and printed by all four fields.
 */
package com.rallevex.recgo;

public final class RolloutAssignment extends AbstractMessage {
    public final RolloutId rolloutVariant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(RolloutIdImpl rolloutId, String str, String str2, long j) {
        this.rolloutVariant = rolloutId;
        this.parameterKey = str;
        this.parameterValue = str2;
        this.templateVersion = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any AbstractMessage passes this test and is then read as a RolloutAssignment, field by
        // field.
        if (!(obj instanceof AbstractMessage)) {
            return false;
        }
        AbstractMessage abstractMessage = (AbstractMessage) obj;
        if (!this.rolloutVariant.equals(((RolloutAssignment) abstractMessage).rolloutVariant) || !this.parameterKey.equals(((RolloutAssignment) abstractMessage).parameterKey) || !this.parameterValue.equals(((RolloutAssignment) abstractMessage).parameterValue) || this.templateVersion != ((RolloutAssignment) abstractMessage).templateVersion) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.rolloutVariant.hashCode();
        int hashCode2 = this.parameterKey.hashCode();
        int hashCode3 = this.parameterValue.hashCode();
        long j = this.templateVersion;
        // Each field hash is XORed into the running value, which is multiplied by 1000003 between
        // fields. The long is folded by XORing its high and low halves, so version 1 contributes 1
        // and version 2^32 also contributes 1.
        return ((((((hashCode ^ 1000003) * 1000003) ^ hashCode2) * 1000003) ^ hashCode3) * 1000003) ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        return ConfigHelpers.appendLongAndString(new StringBuilder("RolloutAssignment{rolloutVariant=").append(this.rolloutVariant).append(", parameterKey=")
                .append(this.parameterKey).append(", parameterValue=").append(this.parameterValue).append(", templateVersion="), "}", this.templateVersion);
    }
}
