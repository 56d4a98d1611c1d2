package shape.dk.okbil.pages.microonboarding

import app.bindings.AppContext
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowComponent
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import dk.brarono.sharedapplication.ui.activities.BaseActivity

class MicroOnboardingFlowComponentImpl : MicroOnboardingFlowComponent {

    /**
     * Starts the micro-onboarding flow as a bottom sheet over the currently visible activity; does nothing if there
     * is none.
     */
    override fun startMicroOnboardingFlow(
        type: MicroOnboardingFlowType,
        onFinish: () -> Unit,
    ) {
        // A null visible activity returns quietly, but a visible activity that is not a
        // BaseActivity makes this cast throw.
        val activity = AppContext.currentActivity.get() as BaseActivity? ?: return

        MicroOnboardingFlowBottomSheet.show(
            activity = activity,
            type = type,
            onFinish = onFinish,
        )
    }
}
