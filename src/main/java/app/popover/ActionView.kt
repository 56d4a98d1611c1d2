package app.popover

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The header's actions: the left icon, turned by 90 degrees unless it points down, and the right
 * text button, which an empty text leaves out.
 */
data class ActionViewState(
    val showLeftButton: Boolean,
    val leftButtonIconRes: Int,
    val isLeftButtonPointingDown: Boolean,
    val rightButtonText: String,
    val rightButtonEnabled: Boolean,
)

/**
 * The actions of this header state, with the fallbacks the other headers use: no direction counts
 * as pointing down, no icon gives the close icon and no text hides the right button.
 */
val DaldaTraHeaderState.actionViewState: ActionViewState
    get() = ActionViewState(
        showLeftButton = showLeftButton,
        leftButtonIconRes = leftButtonDrawableRes ?: dk.brarono.okbilistkit.R.drawable.icon_navbar_close,
        isLeftButtonPointingDown = isLeftButtonPointingDown ?: true,
        rightButtonText = rightButtonText ?: "",
        rightButtonEnabled = rightButtonEnableState,
    )

@Composable
fun ActionView(
    state: ActionViewState,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 14.dp, top = 14.dp, end = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (state.showLeftButton) {
            val angle by animateFloatAsState(
                targetValue = if (state.isLeftButtonPointingDown) 0f else 90f,
                label = "left icon",
            )
            // The clip comes before clickable so the touch feedback is circular.
            Icon(
                painter = painterResource(id = state.leftButtonIconRes),
                contentDescription = null,
                modifier = Modifier
                    .rotate(angle)
                    .clip(CircleShape)
                    .clickable(onClick = onLeftClick)
                    .padding(6.dp),
                tint = OKTheme.colors.icons.primary,
            )
        }

        // Takes the free width, pushing the right button to the end edge.
        Spacer(modifier = Modifier.weight(1f))

        if (state.rightButtonText.isNotEmpty()) {
            Text(
                text = state.rightButtonText,
                modifier = Modifier.clickable(enabled = state.rightButtonEnabled, onClick = onRightClick),
                style = OKTheme.cviTypography.button,
            )
        }
    }
}
