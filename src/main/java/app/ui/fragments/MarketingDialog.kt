/*
 * Shows a bottom-sheet dialog that markets an electrical product, with its content and tracked
 * screen chosen by the user's electrical agreement. `show` finds an activity for the context and
 * stores the agreement in the fragment arguments as one boolean. It then reports the matching
 * screen to the tracker and shows the fragment. When the dialog is built or re-created, the
 * agreement is read back from that boolean and passed to the composable content. The content also
 * gets a view model scoped to the dialog, built through the extras and factory lambda classes.
 */
package app.ui.fragments

import android.content.Context
import analytics2.DelegatingHomeChargingTracker
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.components.ComposeBottomSheetDialogFragment
import app.ui.components.PopupHeader
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker.Screen
import dk.brarono.evcharging.pricing.ElectricalAgreement
import dk.brarono.okbilistkit.R
import kotlin.LazyThreadSafetyMode

class MarketingDialog : ComposeBottomSheetDialogFragment() {

    companion object {
        fun show(
            context: Context,
            electricalAgreement: ElectricalAgreement,
            tracker: DelegatingHomeChargingTracker
        ) {
            // If `r1_2.a` gives no activity, the method returns before anything is tracked or
            // shown.
            val activity = r1_2.a(context) ?: return
            val marketingDialog = MarketingDialog().apply {
                // Only a boolean is stored, so any agreement other than `OKSubscription` is read
                // back as `None`.
                arguments = bundleOf("okSubscription" to (electricalAgreement == ElectricalAgreement.OKSubscription))
            }
            val screen = when (electricalAgreement) {
                is ElectricalAgreement.None -> Screen.marketingNoElectricalProduct
                is ElectricalAgreement.OKSubscription -> Screen.marketingVariableProduct
            }
            // The screen is tracked before the dialog is shown, and only on this path, so a
            // re-created dialog is not tracked again.
            tracker.trackScreen(screen)
            marketingDialog.show(activity.supportFragmentManager, "MarketingDialog")
        }
    }

    // Read from the arguments, so a dialog the fragment manager re-creates keeps its agreement.
    private val electricalAgreement: ElectricalAgreement
        get() = if (requireArguments().getBoolean("okSubscription")) ElectricalAgreement.OKSubscription else ElectricalAgreement.None

    // The view model is scoped to this fragment as its own store owner.
    private val viewModel: MarketingViewModel by run {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // The owner is resolved once, on first use, and the same instance is shared by the store,
        // extras and factory producers.
        val ownerReference: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        createViewModelLazy(
            MarketingViewModel::class,
            storeProducer = { ownerReference.value.viewModelStore },
            extrasProducer = ViewModelExtrasLambda(ownerReference),
            factoryProducer = ViewModelFactoryLambda(this, ownerReference)
        )
    }

    override fun getTheme(): Int = R.style.LegacyBottomSheetDialog

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        // Keyed on the fragment, so the close callback stays the same across recompositions.
        val onClose = remember(this) { ::dismiss }
        PopupHeader(
            onCloseClick = onClose,
            showDivider = false,
            iconRes = R.drawable.ic_minicard_close,
            title = "",
            horizontalPadding = 24.dp,
            topPadding = 20.dp
        )
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // The agreement is read from the arguments on each composition, never from a cached
            // field.
            MarketingLayout(viewModel, electricalAgreement)
        }
    }
}
