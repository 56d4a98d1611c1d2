/*
 * Builds a promotional card for a charging guide in Compose. EVChargingGuideCard looks up the
 * hosting activity from the composition context and passes a guarded click handler to
 * EVChargingGuideLayout. EVChargingGuideLayout draws a shadowed, rounded card with an optional
 * top-end close button, a bottom-end illustration, and a column holding a title, body text and an
 * action button. GuideRoundedButton is that fixed-size action button and can also be used alone,
 * with its own colour, style, loading and enabled settings.
 */
package app.ui.compose3

import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.room.coroutines.b_2.q
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.components.advancedShadow
import dk.ok.android.obrono.R

/**
 * Callers use this entry point. onClose defaults to a no-op, so setting showCloseButton to true
 * without passing onClose shows a button that does nothing.
 */
@Composable
fun EVChargingGuideCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    showCloseButton: Boolean = false,
    onClose: () -> Unit = {}
) {
    // Walk the context wrappers to find the hosting activity, if any
    var context = LocalContext.current
    // AppCompatActivity is itself a ContextWrapper, so the second check is what stops the walk on
    // it. For an Application context the chain ends at a base that is not a wrapper, and the cast
    // below then yields null.
    while (context is ContextWrapper && context !is AppCompatActivity) {
        context = context.baseContext
    }
    val activity = context as? AppCompatActivity
    // The wrapped handler calls onClick only when an AppCompatActivity was found, so otherwise
    // taps on the action button are ignored. Arguments are passed by position in the order
    // modifier, onClose, onClick, showCloseButton.
    EVChargingGuideLayout(modifier, onClose, { if (activity != null) onClick() }, showCloseButton)
}

@Composable
fun EVChargingGuideLayout(
    modifier: Modifier,
    onClose: () -> Unit,
    onClick: () -> Unit,
    showCloseButton: Boolean
) {
    // heightIn with one value sets only a 166dp minimum height. The shadow modifier comes before
    // clip because clip only affects the modifiers that follow it in the chain.
    Box(
        modifier
            .heightIn(166.dp)
            .advancedShadow(
                alpha=  0.1f,
                shadowBlurRadius  = 10.dp,
                cornersRadius = 20.dp)
            .clip(OKTheme.shapes.Card)
            .fillMaxWidth()
            .background(OKTheme.colors.backgrounds.card))
    {
        if (showCloseButton) {
            IconButton(
                onClick = { onClose() },
                modifier = Modifier
                    .padding(8.dp)
                    .clip(CircleShape)
                    .size(24.dp)
                    .background(OKTheme.colors.backgrounds.closeButton.copy(alpha = 0.8f))
                    .align(Alignment.TopEnd)
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
        }

        // matchParentSize makes this layer take the card's size without adding to it. The card's
        // height therefore comes from the 166dp minimum and the close button, not from the text.
        Box(
            Modifier.matchParentSize()
        ) {
            Image(
                modifier = Modifier
                    .width(133.dp)
                    .height(117.dp)
                    .align(Alignment.BottomEnd),
                painter = painterResource(id = R.drawable.image_guest_charging_small),
                contentDescription = ""
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 28.dp, end = 60.dp, bottom = 19.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.gc_charge_with_OK),
                    color = OKTheme.appCviColors.Blue100,
                    style = OKTheme.cviTypography.title
                )


                q(8, Modifier)


                Text(
                    stringResource(R.string.gc_check_how_to_charge),
                    modifier = Modifier.padding(end=20.dp),
                    color = OKTheme.appCviColors.Blue100,
                    style = OKTheme.cviTypography.body
                )

                q(18, Modifier)


                GuideRoundedButton(
                    text = stringResource(R.string.gc_check_how),
                    onClick = onClick
                )
            }
        }
    }
}

@Composable
fun GuideRoundedButton(
    text: String,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    color: Color = OKTheme.appCviColors.Sand100,
    style: TextStyle = OKTheme.cviTypography.button,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Modifier order matters here. background and clip use the same small rounded shape, so the
    // ripple from clickable stays inside the corners. size comes last and fixes the button at 117
    // by 42dp after any caller modifier is applied.
    Box(
        modifier = modifier
            .background(
                color = color, shape = OKTheme.shapes.ExtraSmall
            )
            .clip(OKTheme.shapes.ExtraSmall)
            .clickable(
                indication = ripple(color = Color.Black),
                interactionSource = remember { MutableInteractionSource() },
                enabled = enabled,
                onClick = onClick
            )
            .size(117.dp, 42.dp),
        contentAlignment = Alignment.Center
    ) {
        // loading swaps the label for a spinner but does not block clicks; only enabled does that.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = OKTheme.colors.primary.dividerGray,
                strokeWidth = 3.dp
            )
        } else {
            Text(
                text = text,
                style = style
            )
        }
    }
}
