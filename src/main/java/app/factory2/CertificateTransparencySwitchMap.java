/*
 * Maps each CertificateTransparencyConfig ordinal to a case number (RemoteConfig 1, On 2, Off 3)
 * so that switches can branch on an int.
 */
package app.factory2;

import dk.brarono.sharedapplication.buildtypeconfig.CertificateTransparencyConfig;

public abstract class CertificateTransparencySwitchMap {
    public static final int[] $SwitchMap$dk$shape$sharedapplication$buildtypeconfig$CertificateTransparencyConfig;

    static {
        int[] iArr = new int[CertificateTransparencyConfig.values().length];
        // A constant missing at runtime raises NoSuchFieldError, which is swallowed, so that
        // constant's slot stays 0.
        try {
            iArr[CertificateTransparencyConfig.RemoteConfig.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CertificateTransparencyConfig.On.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CertificateTransparencyConfig.Off.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$sharedapplication$buildtypeconfig$CertificateTransparencyConfig = iArr;
    }
}
