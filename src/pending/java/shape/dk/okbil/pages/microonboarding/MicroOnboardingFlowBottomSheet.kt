package shape.dk.okbil.pages.microonboarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.components.ComposeBottomSheetDialogFragment
import delegates.RetainedValueDelegate
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import kotlinx.coroutines.launch
import retained.RetainedValueViewModel

/**
 * The micro-onboarding flow shown as a bottom sheet.
 *
 * The optional [onFinish] callback is invoked after the sheet is dismissed when the flow finishes.
 */
class MicroOnboardingFlowBottomSheet : ComposeBottomSheetDialogFragment() {

    // The callback is held by a view-model-backed delegate bound to this sheet's lifecycle.
    var onFinish: (() -> Unit)? by run {
        val retainedValue = viewModels<RetainedValueViewModel>()
        val sheetLifecycle = lifecycle
        val delegate = RetainedValueDelegate<(() -> Unit)?>()
        delegate.lifecycleProvider = { sheetLifecycle }
        delegate.getter = { retainedValue.value.get() }
        delegate.setter = { retainedValue.value.set(it) }
        lifecycleScope.launch { delegate.bindTo(this@MicroOnboardingFlowBottomSheet) }
        delegate
    }

    /**
     * Throws if the arguments lack KEY_TYPE; show() always puts it there.
     */
    private val type: MicroOnboardingFlowType by lazy {
        @Suppress("DEPRECATION") // the typed Bundle accessor is API 33+
        arguments?.getParcelable<MicroOnboardingFlowType>(KEY_TYPE)!!
    }

    override val isDraggable: Boolean = false

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        // This sheet has no header.
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        // onFinish dismisses first and then runs the callback, matching the class contract;
        // onClose only dismisses. State-loss dismissal avoids a crash if state is already saved.
        MicroOnboardingFlowBottomSheetContent(
            type = type,
            onFinish = {
                dismissAllowingStateLoss()
                onFinish?.invoke()
            },
            onClose = {
                dismissAllowingStateLoss()
            },
            modifier = Modifier.clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)).then(modifier),
        )
    }

    override fun onStart() {
        super.onStart()
        // onFinish is null only when the sheet comes back without its retained callback, e.g.
        // after process death; the flow then cannot report back, so it closes itself.
        if (onFinish == null) dismissAllowingStateLoss()
    }

    override val matchParentHeight: Boolean = true

    companion object {
        private const val KEY_TYPE = "micro_onboarding_type"

        fun show(
            activity: AppCompatActivity,
            type: MicroOnboardingFlowType,
            onFinish: () -> Unit = {},
        ) {
            MicroOnboardingFlowBottomSheet()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable(KEY_TYPE, type)
                    }
                    // The callback goes into the retained delegate, not the Bundle, because a
                    // lambda cannot be parcelled; set it before show().
                    this.onFinish = onFinish
                }
                .show(activity.supportFragmentManager, "micro_onboarding")
        }
    }
}
