/*
 * Shows a modal dialog whose card holds a title, a description, a divider line and a row with two
 * underlined text actions. The caller supplies all texts and both callbacks. The negative callback
 * also serves as the dismiss request, so back presses and outside taps act like the negative
 * action. The window behind the dialog is dimmed to 0.4.
 */
package app.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogWindowProvider

import dk.ok.android.obrono.R

import dk.brarono.common.designsystem.theme.OKTheme

/**
 * innerTopPadding moves the card down from the vertical center by that amount; a negative value
 * moves it up. tickImage draws a tick icon before the positive text, but only when that text is
 * not empty.
 */
@Composable
fun OKAlertDialog(
    modifier: Modifier,
    innerTopPadding: Dp,
    title: String,
    description: String,
    positiveString: String,
    negativeString: String,
    positiveOnClick: () -> Unit,
    tickImage: Boolean,
    negativeOnClick: () -> Unit,
) = Dialog(onDismissRequest = negativeOnClick) {
    (LocalView.current.parent as DialogWindowProvider).window.setDimAmount(0.4f)
    // The Box fills the whole dialog window so that the card can be centered in it by align.
    val baseModifier = modifier.fillMaxSize()
    Box(modifier = baseModifier) {

        // align is only available in the Box's scope, which is why this modifier is built inside
        // it. Padding comes before offset, so the 16 dp side insets stay fixed while the card is
        // shifted vertically.
        val paddingModifier =
            Modifier
                .padding(horizontal = 16.dp)
                .offset(y = innerTopPadding)
                .align(Alignment.Center)
                .fillMaxWidth()

        // The Card content runs in a column scope, so the texts, the 1 dp divider in the text
        // color and the action row stack vertically in that order.
        Card(
            modifier = paddingModifier,
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = OKTheme.appCviColors.cardBackground),
            content = {
                Text(
                    title,
                    style= OKTheme.typography.bodyText,
                    color =  OKTheme.appCviColors.textColor,
                )

                Text(
                    description,
                    style= OKTheme.typography.bodyText,
                    color =  OKTheme.appCviColors.textColor,
                )

                Spacer(
                    modifier = Modifier.fillMaxWidth()
                        .height(1.dp)
                        .background( OKTheme.appCviColors.textColor ),
                )

                Row(
                    modifier = Modifier.fillMaxWidth().padding(paddingValues = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The tick is decorative, so it has no content description, and it is centered
                    // vertically against the text.
                    if (positiveString.isNotEmpty() && tickImage) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_tick),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.size(size = 20.dp).align(Alignment.CenterVertically),
                        )
                    }

                    // Only the text itself and its 6 dp start padding take clicks for the positive
                    // action.
                    Text(
                        positiveString,
                        style= OKTheme.typography.bodyText,
                        color =  OKTheme.appCviColors.textColor,
                        modifier = Modifier.padding(start = 6.dp).clickable { positiveOnClick() },
                        textDecoration = TextDecoration.Underline

                    )

                    // The weighted spacer takes all remaining width and pushes the negative action
                    // to the right edge.
                    Spacer(modifier = Modifier.weight(1f))

                    // This runs the same callback as dismissing the dialog.
                    Text(
                        text = negativeString,
                        color = OKTheme.appCviColors.textColor,
                        style= OKTheme.typography.bodyText,
                        modifier = Modifier.clickable { negativeOnClick() },
                        textDecoration = TextDecoration.Underline

                    )

                }
            },
        )
    }
}
