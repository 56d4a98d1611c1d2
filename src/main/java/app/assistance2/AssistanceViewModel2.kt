/*
 * Holds the assistance items for the running build flavor and exposes the review presenter that
 * the screen prepares when it is first shown.
 */
package app.assistance2

import androidx.lifecycle.ViewModel

import app.assistance.AssistanceItem
import app.assistance.ContactAssistanceItem
import app.assistance.RateAppAssistanceItem
import app.assistance.ShareAppAssistanceItem
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.brarono.okbilistkit.components.pages.other.AppStoreReviewPresenterComponent
import dk.brarono.sharedapplication.BuildFlavor
import javax.inject.Inject

@HiltViewModel
class AssistanceViewModel2 @Inject constructor(
    val appStoreReviewPresenterComponent: AppStoreReviewPresenterComponent,
) : ViewModel() {
    /**
     * Any FLAVOR value other than the two known ones throws IllegalStateException, so the view
     * model cannot be constructed.
     */
    private val buildFlavor =
        when (hb_2.FLAVOR) {
            "consumer" -> BuildFlavor.Consumer
            "business" -> BuildFlavor.Business
            else -> error("Unknown build flavor: ${hb_2.FLAVOR}")
        }
    /**
     * This is computed once per view model: consumer builds get rate, share and contact in that
     * order, and business builds get contact only.
     */
    val guides: List<AssistanceItem> = if (buildFlavor.isConsumer) listOf(
        RateAppAssistanceItem.INSTANCE,
        ShareAppAssistanceItem.INSTANCE,
        ContactAssistanceItem.INSTANCE,
    ) else listOf(ContactAssistanceItem.INSTANCE)

}
