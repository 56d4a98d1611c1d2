package app.config4;

/**
 * The certificate configuration an environment is paired with (production, test or prod-test,
 * see SingletonProvider's presenterOne/Two/Three). The environments only carry it; no caller
 * reads a member of it.
 */
public final class CertificateConfigValue {
}
