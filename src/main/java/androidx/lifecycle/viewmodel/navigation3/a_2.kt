package androidx.lifecycle.viewmodel.navigation3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.calsalio.AndroidAutoOnboardingBottomSheet
import app.calsalio.CarOnboardingSuccessScreen
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails
import dk.ok.android.obrono.R
import java.time.LocalDateTime

/**
 * Composable lambdas the shrinker merged into one class; [kind] selects the body.
 * 13: the top row of the charging invitation's info card, the access icon: temporary access (the
 * invitation has an end, [captured] is that end) or lasting access (no end).
 * 14: the Android Auto onboarding's success step; [captured] is the onboarding sheet, which the
 * close button finishes as the sheet's own success step does.
 */
class a_2(private val captured: Any?, private val kind: Int) : Function3<Any?, Composer, Int, Unit> {

    private val invitationAccessIcon: @Composable (EVInvitationDetails?) -> Unit = {
        val end = captured as LocalDateTime?
        Image(
            painter = painterResource(
                if (end != null) R.drawable.icon_restricted_access_medium
                else dk.brarono.okbilistkit.R.drawable.icon_profile_chargeingaccess_plug
            ),
            contentDescription = null,
        )
    }

    private val onboardingSuccessStep: @Composable (Any?) -> Unit = {
        val sheet = captured as AndroidAutoOnboardingBottomSheet
        CarOnboardingSuccessScreen(
            modifier = Modifier.background(OKTheme.appCviColors.background),
            onClose = {
                sheet.viewModel.startStateObserver()
                sheet.onboardingCompletedNotifier.flow.tryEmit(Unit)
                sheet.dismiss()
            },
        )
    }

    override fun invoke(p1: Any?, composer: Composer, changed: Int) {
        val content: Any = when (kind) {
            13 -> invitationAccessIcon
            else -> onboardingSuccessStep
        }
        // Composable lambdas are compiled to ComposableLambda, whose (parameter, Composer, Int)
        // invoke runs a one-parameter body (its arity reads as 2, so a function-type cast fails).
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(p1, composer, changed)
    }
}
