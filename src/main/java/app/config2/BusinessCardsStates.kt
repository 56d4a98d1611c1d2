package app.config2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import components.PrimaryButton
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R

/**
 * The business perk teaser inside the benefits banner: the perk's icon, its description and the
 * action text that the banner's tap stands for.
 */
@Composable
fun PerkPreviewView(
    description: String,
    actionText: String,
    @DrawableRes iconResId: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.size(36.dp)
        )

        HSpacer(width = 12.dp)

        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = description,
                style = OKTheme.typography.body,
                color = OKTheme.colors.Navy100
            )
            Text(
                text = actionText,
                style = OKTheme.typography.caption,
                color = OKTheme.colors.Navy100
            )
        }
    }
}

/**
 * What the business card list shows while the user has no OK cards: a line saying so and the
 * add-card button, which runs [onClick].
 */
@Composable
fun EmptyCardsState(onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.business_cards_empty),
            style = OKTheme.typography.body,
            color = OKTheme.colors.Navy100
        )

        VSpacer(height = 16.dp)

        PrimaryButton(
            title = stringResource(id = dk.brarono.okbilistkit.R.string.add_manual_ok_card_title),
            onClick = onClick
        )
    }
}
