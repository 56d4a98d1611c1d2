/*
 * Draws the onboarding screen: three stacked cards for the lock, edit and message settings, and a
 * continue button pinned to the bottom. Each card shows a red checkmark when its flag in the page
 * is set and a plus icon otherwise. Card taps go to the OnboardingViewModel handlers, and the
 * continue button is enabled only when all three flags are true.
 */
package app.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.components.greenButtonWithText
import app.ui.components.CommonCardViews
import dk.ok.android.obrono.R

/**
 * Wraps ActionsSection in a 62 dp card and passes state through unchanged; the layout passes 0, 1
 * and 2 for its three cards.
 */
@Composable
fun RennoFenOnboardingButton(
    state: Int,
    isChecked: Boolean,
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    CommonCardViews.OKBaseCard(
        cardModifier = modifier,
        height = 62.dp
    ) {
        ActionsSection(
            title,
            state,
            (if (isChecked) {
                R.drawable.ic_checkmark_red
            } else {
                dk.brarono.okbilistkit.R.drawable.ic_plus_icon
            }),
            onClick
        )
    }
}

@Composable
fun RennoFenOnboardingContinueButton(
    isEnabled: Boolean,
    dismissAction: () -> Unit,
    modifier: Modifier
) {
    // The 15 dp horizontal padding is added to the modifier passed in, so the constraints it
    // carries are kept.
    val continueBtnModifier = modifier.padding(horizontal = 15.dp)
    val continueBtnText = stringResource(id = R.string.EV_HOME_ME_ONBOARDING_CONTINUE)
    greenButtonWithText(
        continueBtnText,
        continueBtnModifier,
        onClick = dismissAction,
        enabled = isEnabled
    )
}

@Composable
fun RennoFenOnboardingLayout(
    page: RennoFenOnboardingPage,
    actions: OnboardingViewModel,
    modifier: Modifier = Modifier,
    dismissAction: () -> Unit
){
    val context = LocalContext.current
    ConstraintLayout(
        modifier
            .fillMaxSize()
    ) {

        // The four refs chain the cards vertically: lock at the top, edit linked below lock,
        // message below edit, and continue attached to the parent's bottom.
        val (lockSettingsButton, editSettingsButton, messageSettingsButton, continueBtn) = createRefs()


        val lockButtonModifier = Modifier
            .padding(start = 15.dp, end = 15.dp, top = 40.dp)
            .constrainAs(lockSettingsButton) {
            }

        Box(lockButtonModifier) {
            RennoFenOnboardingButton(
                0,
                page.lockSettingsChecked,
                context.getString(R.string.EV_HOME_ME_ONBOARDING_LOCK_SETTINGS),
                onClick = actions::onLockButtonToggled
            )
        }


        val editSettingsButtonModifier = Modifier
            .padding(start = 15.dp, end = 15.dp, top = 20.dp)
            .constrainAs(editSettingsButton) {
                top.linkTo(lockSettingsButton.bottom)
            }

        Box(editSettingsButtonModifier) {
            RennoFenOnboardingButton(
                1,
                page.editSettingsChecked,
                context.getString(R.string.EV_HOME_ME_ONBOARDING_EDIT_SETTINGS),
                onClick = actions::onEditButtonToggled
            )
        }

        val messageSettingsButtonModifier = Modifier
            .padding(start = 15.dp, end = 15.dp, top = 20.dp)
            .constrainAs(messageSettingsButton) {
                top.linkTo(editSettingsButton.bottom)
            }

        Box(messageSettingsButtonModifier) {
            RennoFenOnboardingButton(
                2,
                page.messageSettingsChecked,
                context.getString(R.string.EV_HOME_ME_ONBOARDING_MESSAGE_SETTINGS),
                onClick = actions::onMessageSettingsButtonToggled
            )
        }

        val btnModifier = Modifier.constrainAs(continueBtn) {
            bottom.linkTo(parent.bottom)
            linkTo(start = parent.start, end = parent.end)
        }

        // Keyed on page, so each new page rebuilds the derived value. For example, flags true,
        // true, true enable the button, while a single false disables it.
        val buttonVisible = remember(page) {
            derivedStateOf {
                page.lockSettingsChecked and page.messageSettingsChecked and page.editSettingsChecked
            }
        }
        RennoFenOnboardingContinueButton(buttonVisible.value, dismissAction, btnModifier)

    }
}
