/*
 * Wraps an HMACLegacyGeneratorProvider as a value object whose equality, hash and text form all
 * come from that one provider.
 */
package dk.brarono.oksecurity.hmac;

import dk.brarono.okbilistkit.okapi.auth.HMACLegacyGeneratorProvider;

public final class LegacyHMACGenerator {
    public final HMACLegacyGeneratorProvider hmacGeneratorProvider;

    public LegacyHMACGenerator(HMACLegacyGeneratorProvider hMACLegacyGeneratorProvider) {
        this.hmacGeneratorProvider = hMACLegacyGeneratorProvider;
    }

    /**
     * The same instance is equal at once; otherwise only another LegacyHMACGenerator with an equal
     * provider is, which keeps equals consistent with hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LegacyHMACGenerator) {
                if (this.hmacGeneratorProvider.equals(((LegacyHMACGenerator) obj).hmacGeneratorProvider)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.hmacGeneratorProvider.hashCode();
    }

    @Override
    public final String toString() {
        return "OKLegacyHMACGenerator(hMACGeneratorProvider=" + this.hmacGeneratorProvider + ")";
    }
}
