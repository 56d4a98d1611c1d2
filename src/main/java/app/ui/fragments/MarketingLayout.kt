/*
 * Lays out the marketing dialog body: a title, a description and a full-width card whose inner
 * content comes from `ComposableLambda2`. The two strings come from one of two sets, chosen by
 * whether the agreement is `None`. The card gets the view model, the current context, the
 * agreement and a remembered interaction source, so the agreement decides both the text and what
 * the card shows.
 */
package app.ui.fragments

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.components.buildAdvancedShadow
import app.compose.ComposableLambda2
import dk.ok.android.obrono.R
import dk.brarono.evcharging.pricing.ElectricalAgreement

@Composable
fun MarketingLayout(
    actions: MarketingViewModel,
    electricalAgreement: ElectricalAgreement
) {
    val context = LocalContext.current
    // `None` selects the "without subscription" strings; `OKSubscription` selects the "with
    // subscription" ones.
    val title = if (electricalAgreement == ElectricalAgreement.None) R.string.MARKETING_WITHOUT_SUBSCRIPTION_DIALOG_TITLE else R.string.MARKETING_WITH_SUBSCRIPTION_DIALOG_TITLE
    val description = if (electricalAgreement == ElectricalAgreement.None) R.string.MARKETING_WITHOUT_SUBSCRIPTION_DESCRIPTION else R.string.MARKETING_WITH_SUBSCRIPTION_DESCRIPTION

    // The 68 dp bottom padding leaves space below the card at the foot of the sheet.
    Column(
        modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 68.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(title), style = OkThemeAccess.typography.heading.copy(color = OkThemeAccess.colors.semantic.Black))
        Spacer(modifier = Modifier.height(16.dp))
        Text(text = stringResource(description), style = OkThemeAccess.typography.body.copy(color = OkThemeAccess.colors.semantic.Slate))
        Spacer(modifier = Modifier.height(32.dp))
        val cardShape = RoundedCornerShape(8.dp)
        // Remembered, so the same interaction source survives recomposition and is reused by the
        // card content.
        val interactionSource = remember { MutableInteractionSource() }
        // The shadow comes from `buildAdvancedShadow` with zero offsets, so it spreads evenly on
        // all sides. Card elevation is 0, so no second Material shadow is drawn.
        Card(
            modifier = Modifier.fillMaxWidth().buildAdvancedShadow(
                color = Color.Black,
                alpha = 0.2f,
                cornerRadius = 8.dp,
                shadowBlurRadius = 12.dp,
                offsetX = 0.dp,
                offsetY = 0.dp
            ),
            shape = cardShape,
            backgroundColor = OkThemeAccess.colors.primary.onPrimaryMuted,
            elevation = 0.dp,
            content = ComposableLambda2(interactionSource, actions, context, electricalAgreement, 2)
        )
    }
}
