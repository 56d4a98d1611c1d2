/*
 * Three certificate transparency modes: RemoteConfig, On and Off.
 */
package dk.brarono.sharedapplication.buildtypeconfig

enum class CertificateTransparencyConfig {
    RemoteConfig,
    On,
    Off
}
