/*
 * Lays out the payment step as a title, a subtitle and an illustration on a rounded orange card. A
 * weighted spacer then pushes the selected-method section and a continue button to the bottom.
 * Tapping the section calls `onAction`, and the button calls `onContinue`. The button is enabled
 * only when `method` is non-null. The payment-method picker sheet is composed after the column and
 * is driven by `selectPaymentMethodState`.
 */
package app.calsalio

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.payment2.SelectPaymentMethodBottomSheet
import app.payment2.SelectPaymentMethodState
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okdevicekit.entities.PaymentMethod

@Composable
fun CarOnboardingPaymentSelectionScreen(
    selectPaymentMethodState: SelectPaymentMethodState,
    modifier: Modifier,
    method: PaymentMethod?,
    onAction: () -> Unit,
    onContinue: () -> Unit,
) {
    // The caller's modifier comes first, so its minimum height and header padding sit outside this
    // column's 24 dp sides, 32 dp bottom and navigation-bar insets.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .padding(bottom = 32.dp)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        VSpacer(30.dp)
        Text(
            text = stringResource(R.string.android_auto_onboarding_payment_method_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            color = OKTheme.colors.Navy100,
            style = OKTheme.typography.title,
            textAlign = TextAlign.Start,
        )
        VSpacer(4.dp)
        Text(
            text = stringResource(R.string.android_auto_onboarding_payment_method_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            color = OKTheme.colors.Indigo100,
            style = OKTheme.typography.subtitle,
            textAlign = TextAlign.Start,
        )
        VSpacer(24.dp)
        // The card fills the width and takes a height of width divided by 1.5; for example, 300 dp
        // wide gives 200 dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.5f)
                .clip(shape = OKTheme.shapes.Round20)
                .background(color = OKTheme.colors.Orange100),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.illustration_micro_onboarding_android_auto),
                contentDescription = null,
            )
        }
        // This spacer takes all leftover height, which keeps the section and the button at the
        // bottom. That needs the bounded height that fillMaxSize gives the column.
        Spacer(Modifier.weight(1f))
        // Fades between sections when the selection changes, for example from null to a chosen
        // method. The lambda's `method` shadows the parameter, so the section draws the animated
        // target value.
        AnimatedContent(
            targetState = method,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
        ) { method ->
            PaymentMethodsSection(method = method, onAction = onAction)
        }
        VSpacer(20.dp)
        // Stays disabled while no payment method is selected.
        greenButtonWithText(
            text = stringResource(R.string.continue_text),
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxWidth(),
            onClick = onContinue,
            enabled = method != null,
        )
    }

    // Composed beside the column rather than inside it. Whether the picker shows depends on the
    // state object passed in.
    SelectPaymentMethodBottomSheet(viewModel = selectPaymentMethodState)
}
