/*
 * Compatibility check for CompatibilityCrypto that passes when the device's Android API level is
 * at least the given minimum; for example, a minimum of 23 passes on 23 and above.
 */
package app.common;

import android.os.Build;

import dk.brarono.cryptokid.encryption.crypto.CompatibilityCrypto;

public final class SdkVersionCompatibility implements CompatibilityCrypto.Compatibility {
    public final int minSdkVersion;

    public SdkVersionCompatibility(int i) {
        this.minSdkVersion = i;
    }

    @Override // dk.brarono.cryptokid.encryption.crypto.CompatibilityCrypto.Compatibility
    public final boolean isCompatible() {
        return Build.VERSION.SDK_INT >= this.minSdkVersion;
    }
}
