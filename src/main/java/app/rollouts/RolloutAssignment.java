/*
 * Holds one rollout assignment as an immutable five-field value, with field-by-field equality, a
 * matching hash and a readable string form. Extending RolloutsEncoderConfig means its static
 * block, which registers the JSON encoder, runs before the first RolloutAssignment is created.
 */
package app.rollouts;

public final class RolloutAssignment extends RolloutsEncoderConfig {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;
    
    public RolloutAssignment(final String rolloutId, final String variantId, final String parameterKey, final String parameterValue, final long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RolloutsEncoderConfig) {
            final RolloutAssignment other = (RolloutAssignment)o;
            // All four strings must be non-null, since equals is called on each; the version is
            // compared as a primitive.
            if (this.rolloutId.equals(other.rolloutId) && this.variantId.equals(other.variantId) && this.parameterKey.equals(other.parameterKey) && this.parameterValue.equals(other.parameterValue) && this.templateVersion == other.templateVersion) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // 0xF4243 equals 1000003; each field's hash is XORed in and then multiplied by it, so
        // field order affects the result.
        final int hash = ((((this.rolloutId.hashCode() ^ 0xF4243) * 1000003 ^ this.variantId.hashCode()) * 1000003 ^ this.parameterKey.hashCode()) * 1000003 ^ this.parameterValue.hashCode()) * 1000003;
        final long templateVersion = this.templateVersion;
        // Folds the long into an int by XORing its high and low halves, for example (1L << 32) | 5
        // gives 1 ^ 5 = 4.
        return hash ^ (int)(templateVersion >>> 32 ^ templateVersion);
    }
    
    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("RolloutAssignment{rolloutId=").append(this.rolloutId).append(", variantId=")
                .append(this.variantId).append(", parameterKey=").append(this.parameterKey).append(", parameterValue=").append(this.parameterValue)
                .append(", templateVersion=");
        return unnamed.ComposeHelpers.appendLongAndString(this.templateVersion, "}", builder);
    }
}
