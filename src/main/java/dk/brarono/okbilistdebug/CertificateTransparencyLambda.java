/*
 * Wraps a CertificateTransparencyConfig as a Kotlin one-argument function that ignores its
 * argument and returns config.name(). The id picks a switch branch, but both branches return the
 * same value, so any id gives the same result.
 */
package dk.brarono.okbilistdebug;

import dk.brarono.configvars.ConfigVarsContext;
import dk.brarono.sharedapplication.buildtypeconfig.CertificateTransparencyConfig;

import kotlin.jvm.functions.Function1;

public final class CertificateTransparencyLambda implements Function1 {
    public final int classId;
    public final CertificateTransparencyConfig config;

    public CertificateTransparencyLambda(CertificateTransparencyConfig certificateTransparencyConfig, int i) {
        this.classId = i;
        this.config = certificateTransparencyConfig;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return this.config.name();
            default:
                return this.config.name();
        }
    }
}
