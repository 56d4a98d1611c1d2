/*
 * Renders the car onboarding's payment row as a single tappable card whose content depends on
 * whether a payment method is given. With a method, PaymentMethodHelper supplies its icon and
 * display name. With none, a fixed add-card icon, the add prompt and a trailing add selector are
 * shown. In either case the whole row is the tap target for onAction.
 */
package app.calsalio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.HSpacer
import app.ui.components.advancedShadow
import app.ui.components.clickableOnce
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * The car onboarding's payment row: the chosen method with its icon and name, or the prompt to
 * add one while none is chosen. A tap on the row runs [onAction], which opens the method picker.
 */
@Composable
fun PaymentMethodsSection(method: PaymentMethod?, onAction: () -> Unit) {
    // Modifier order matters here. The shadow modifier comes before the clip, so the clip does not
    // apply to it. The clip bounds the background and the ripple. The padding is applied last, so
    // it lies inside the tappable, clipped card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .advancedShadow(OKTheme.shadows.card)
            .clip(OKTheme.shapes.Medium)
            .background(OKTheme.colors.backgrounds.neutralBackground)
            .clickableOnce(indication = ripple(), onClick = onAction)
            .padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (method != null) {
            // The method's icon is drawn at its own size, unlike the fixed 44 dp add icon in the
            // other branch.
            Image(
                painter = painterResource(with(PaymentMethodHelper) { method.largeIconNoBackground() }),
                contentDescription = null,
            )
            HSpacer(12.dp)
            // A weight of 1f lets the name take the width left over after the icon and spacer, and
            // a long name is cut to two lines.
            Text(
                modifier = Modifier.weight(1f),
                text = with(PaymentMethodHelper) { method.displayName(LocalContext.current) },
                color = OKTheme.appCviColors.Navy100,
                maxLines = 2,
                style = OKTheme.cviTypography.bodyText,
            )
        } else {
            Image(
                modifier = Modifier.size(44.dp),
                painter = painterResource(dk.brarono.okbilistkit.R.drawable.icon_payment_addnew_card_extralarge),
                contentDescription = null,
            )
            HSpacer(12.dp)
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.add_payment_method),
                color = OKTheme.appCviColors.Navy100,
                style = OKTheme.cviTypography.bodyText,
            )
            HSpacer(12.dp)
            // The trailing add selector appears only in this branch. With a method set, the row
            // ends at the name text.
            Image(
                painter = painterResource(dk.brarono.okbilistkit.R.drawable.icon_selector_add_medium),
                contentDescription = null,
            )
        }
    }
}
