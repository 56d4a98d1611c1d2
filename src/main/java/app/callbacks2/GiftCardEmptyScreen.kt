/*
 * Draws the gift-card page's empty state as one composable. It is a column centred on both axes
 * that holds an undecorated icon, a fixed gap, and a centred line of text in the theme's primary
 * colour and body style.
 */
package app.callbacks2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme

/**
 * What the gift-card page shows while the user has no gift cards: the gift-card icon over a line
 * saying so, centred.
 */
@Composable
fun GiftCardEmptyScreen(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its size and placement apply before the 32 dp side
    // padding that keeps the text away from the edges.
    Column(
        modifier = modifier.padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With contentDescription null, accessibility services skip the icon and read only the
        // text below it.
        Image(
            painter = painterResource(id = dk.brarono.okbilistkit.R.drawable.icon_giftcard_profile),
            contentDescription = null,
            modifier = Modifier.size(64.dp)
        )
        VSpacer(16.dp)
        Text(
            text = stringResource(dk.ok.android.obrono.R.string.giftcard_empty_title),
            color = AppTheme.cviColors.primary,
            style = AppTheme.cviTypography.body,
            textAlign = TextAlign.Center
        )
    }
}
