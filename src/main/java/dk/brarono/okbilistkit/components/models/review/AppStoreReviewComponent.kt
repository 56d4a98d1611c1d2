package dk.brarono.okbilistkit.components.models.review

import app.logging2.Logger2
import app.common.ObserverKey
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.station.wash.WashSuccessfulMonitoringProtocol
import dk.brarono.okbilistkit.components.models.station.wash.WashSuccessfulStatus
import dk.brarono.okbilistkit.entities.review.DateAndVersion
import java.util.Date

class AppStoreReviewComponent(
    private val washSuccessfulComponent: WashSuccessfulMonitoringProtocol,
    private val appStoreReviewPromptHistoryCacheComponent: AppStoreReviewPromptHistoryCacheComponentProtocol,
    private val appStoreReviewPolicyComponent: AppStoreReviewPolicyComponentProtocol,
    private val appStoreReviewPresenterComponent: AppStoreReviewPresenterComponentProtocol
) : Component(), AppStoreReviewComponentProtocol {

    private var washSuccessfulObserverKey = ObserverKey()

    /**
     * Call once per launch: each call bumps the load count and registers another wash observer
     * under the same key.
     */
    override fun startObserveWash() {
        async {
            // first of increment appload count - to keep track of how many times the app has been loaded.
            appStoreReviewPromptHistoryCacheComponent.incrementAppLoadCount()

            washSuccessfulComponent.observeWashSuccesful(washSuccessfulObserverKey).onNotification(dispatcher) { status ->
                Logger2.AutoStartLogger.verbose("[AppStoreReviewComponent] [observeWashSuccessfull] onNotification $status")

                // Only a success status leads to a review request; a none status is ignored.
                when (status) {
                    // Nothing to do yet...
                    is WashSuccessfulStatus.none -> {}

                    is WashSuccessfulStatus.success -> requestReview()
                }
            }
        }
    }

    /**
     * A missing history or foreground value skips the prompt silently. History is recorded before
     * showPrompt, so this version is not offered again even if the prompt never appears.
     */
    internal suspend fun requestReview() {

        // Fetch the necessary criteria
        val history = appStoreReviewPromptHistoryCacheComponent.appReviewPromptHistory().waitForResult().valueOrNull ?: return
        val foreground = appStoreReviewPresenterComponent.isAppForeground().waitForResult().valueOrNull ?: return

        val shouldShow = appStoreReviewPolicyComponent.shouldShowPromt(history, foreground).waitForResult().valueOrNull!!

        // If the policy requirements are met
        if (shouldShow) {

            // Update the prompt history with the current date and version code
            appStoreReviewPromptHistoryCacheComponent.updatePromptHistory(DateAndVersion(Date(), hb_2.d))

            // And request a new review
            appStoreReviewPresenterComponent.showPrompt()
        }
    }
}
