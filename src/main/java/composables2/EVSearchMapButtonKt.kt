/*
 * Draws a round white card holding an EV search icon on a map. It shows nothing when the mode is
 * Hidden, a search icon when Idle and a close icon when Loaded. A tap runs onPress in both visible
 * modes, and the card's accessibility text is replaced by one description that matches the mode.
 * EVSearchMapButton picks the icon inside a Crossfade and leaves the small mint circle around it
 * to EVSearchMapButtonIcon.
 */
package composables2

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.search.EVSearchButtonMode

@Composable
fun EVSearchMapButton(
    mode: EVSearchButtonMode,
    onPress: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning early emits no card at all, so in Hidden mode the button takes no space and cannot
    // be tapped.
    if (mode == EVSearchButtonMode.Hidden) return
    // Any mode other than Loaded, which after the early return can only be Idle, gets the
    // open-bottom-sheet description.
    val contentDescription = if (mode == EVSearchButtonMode.Loaded) {
        stringResource(R.string.ev_search_clear_result)
    } else {
        stringResource(R.string.ev_search_open_bottom_sheet)
    }

    Card(
        colors = CardDefaults.cardColors(containerColor = OKTheme.appCviColors.White),
        modifier = modifier.clearAndSetSemantics {
            this.contentDescription = contentDescription
        },
        shape = CircleShape,
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp,
            focusedElevation = 4.dp,
        ),
        onClick = onPress,
    ) {
        Box(
            modifier = Modifier.padding(10.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Switching between Idle and Loaded cross-fades the icon while the card stays in
            // place.
            Crossfade(
                targetState = mode,
            ) {
                when (it) {
                    // Kept so the when covers every mode; this branch draws nothing.
                    EVSearchButtonMode.Hidden -> Unit
                    EVSearchButtonMode.Idle -> EVSearchMapButtonIcon(android.R.drawable.ic_menu_search)
                    EVSearchButtonMode.Loaded -> EVSearchMapButtonIcon(android.R.drawable.ic_menu_close_clear_cancel)
                }
            }
        }
    }
}

/**
 * Wraps a drawable resource id in a 26 dp mint circle. The icon has a null content description
 * because the parent card already supplies one.
 */
@Composable
fun EVSearchMapButtonIcon(
    icon: Int,
) {
    Card(
        modifier = Modifier.size(26.dp),
        shape = CircleShape,
        colors = CardDefaults.cardColors(
            containerColor = OKTheme.appCviColors.Mint100,
        ),
    ) {
        Icon(painterResource(icon), contentDescription = null)
    }
}
