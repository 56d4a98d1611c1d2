/*
 * Draws a raised pill-shaped button that slides and fades in or out and reports taps through
 * onTogglePressed. AvailabilityToggle turns toggleOn into a label and a color pair, then lays out
 * the given items in a horizontal LazyRow. Each Title item is drawn as that label, and each
 * ToggleStatus item as the circular icon from AvailabilityStatusItem. The caller owns both flags
 * and the item list, and this code keeps no state of its own, so a tap changes nothing on screen
 * until the caller passes a new toggleOn. The two action functions at the end only set a
 * MutableState flag to true or false.
 */
package shape.dk.okbil.pages.find.ev_charging.availability_toggle

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R
import app.ui.common.PreviewColumn as previewColumn

/**
 * Circular 26 dp badge filled with statusColor, with a 17 dp icon tinted by tint centred inside
 * it; the caller picks both colors from the toggle state.
 */
@Composable
private fun AvailabilityStatusItem(statusColor: Color, tint: Color) =
    Card(
        modifier = Modifier.size(26.dp),
        shape = CircleShape,
        colors = CardDefaults.cardColors(
            containerColor = statusColor,
        )
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(R.drawable.icon_ev),
                contentDescription = "",
                modifier = Modifier.size(17.dp),
                tint = tint,
            )
        }
    }

@Composable
fun AvailabilityToggle(
    visible: Boolean,
    toggleOn: Boolean,
    availabilityToggleItems: List<AvailabilityToggleViewItem>,
    onTogglePressed: () -> Unit,
) {
    // The label and the colors are both derived from toggleOn in the same composition, so Title
    // and ToggleStatus items always show the same state.
    val toggleText = if (toggleOn) {
        stringResource(dk.ok.android.obrono.R.string.ev_charging_availability_toggle_view_toggle_on)
    } else {
        stringResource(dk.ok.android.obrono.R.string.ev_charging_availability_toggle_view_toggle_off)
    }
    // On gives a red badge with a white icon; off gives a mint badge with a blue icon.
    val (statusColor, tint) = if (toggleOn) {
        OKTheme.appCviColors.Red100 to OKTheme.appCviColors.White
    } else {
        OKTheme.appCviColors.Mint100 to OKTheme.appCviColors.Blue100
    }
    // When visible turns false, the content slides out vertically and fades over 500 ms at a
    // linear rate before leaving composition; entry uses the default slide and fade specs.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically() + fadeIn(),
        exit = slideOutVertically(animationSpec = tween(durationMillis = 500, easing = LinearEasing)) + fadeOut(),
    ) {
        // The whole card is the click target, so onTogglePressed runs on a tap anywhere in the
        // row.
        Card(
            onClick = onTogglePressed,
            shape = CircleShape,
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp,
            )
        ) {
            LazyRow(
                modifier = Modifier.background(Color.White),
                contentPadding = PaddingValues(8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Keys are the item's class name, so the list must hold each item kind at most
                // once, since LazyRow rejects duplicate keys; stable keys let animateItem move a
                // kind to its new slot when the caller reorders the list.
                itemsIndexed(
                    items = availabilityToggleItems,
                    key = { _, item -> item::class.java.simpleName },
                ) { index, item ->
                    when (item) {
                        is AvailabilityToggleViewItem.Title -> {
                            // animateContentSize lets this box resize smoothly when the label
                            // switches between its on and off text.
                            Box(
                                modifier = Modifier
                                    .animateItem()
                                    .animateContentSize()
                                    .then(
                                        when (index) {
                                            // Extra 6 dp padding goes only on the outer side:
                                            // start at index 0, end at the last index. With
                                            // [ToggleStatus, Title] the size is 2, so Title sits
                                            // at index 1, which equals size - 1, and gets end
                                            // padding. In a one-item list index 0 matches first,
                                            // so only the start is padded.
                                            0 -> Modifier.padding(start = 6.dp)
                                            availabilityToggleItems.size - 1 -> Modifier.padding(end = 6.dp)
                                            else -> Modifier
                                        }
                                    ),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                Text(
                                    text = toggleText,
                                    color = OKTheme.appCviColors.Navy100,
                                    style = OKTheme.cviTypography.label,
                                )
                            }
                        }

                        is AvailabilityToggleViewItem.ToggleStatus -> {
                            // The badge gets no extra padding; its spacing comes from the row's 6
                            // dp spacedBy arrangement and 8 dp content padding.
                            Box(
                                modifier = Modifier.animateItem(),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                AvailabilityStatusItem(statusColor, tint)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the on state with the badge before the title, which takes the end-padding branch for
 * Title.
 */
@Preview
@Composable
private fun AvailabilityTogglePreview() =
    previewColumn(
        content = {
            AvailabilityToggle(
                visible = true,
                toggleOn = true,
                onTogglePressed = {},
                availabilityToggleItems = listOf(
                    AvailabilityToggleViewItem.ToggleStatus,
                    AvailabilityToggleViewItem.Title,
                )
            )
        }
    )

/** The availability toggle's info is shown: [state] becomes true. */
fun showInfoAction(state: androidx.compose.runtime.MutableState<Boolean>) {
    state.value = true
}

/** The availability toggle's info is hidden: [state] becomes false. */
fun hideInfoAction(state: androidx.compose.runtime.MutableState<Boolean>) {
    state.value = false
}
