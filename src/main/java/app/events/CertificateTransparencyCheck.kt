package app.events

import dk.brarono.sharedapplication.featureflags.FeatureFlag
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The certificate transparency check while the remote config decides it
 * (CertificateTransparencyConfig.RemoteConfig): [check] runs on each connection unless the feature
 * flag certificate-transparency-disable is on, on the device and in the remote config. Until the
 * flags are known the check runs.
 */
internal class CertificateTransparencyCheck(
    private val check: Interceptor,
    scope: CoroutineScope,
    featureFlags: () -> FeatureFlagRepository,
) : Interceptor {

    @Volatile
    private var disabled = false

    init {
        // The flags are read off the caller's thread: the repository's device is fetched through
        // the clients this check belongs to.
        scope.launch(Dispatchers.Default) {
            featureFlags().featureFlagEnabledFlow(FeatureFlag.certificateTransparencyDisabled, true)
                .collect { disabled = it == true }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        if (disabled) chain.proceed(chain.request()) else check.intercept(chain)
}
