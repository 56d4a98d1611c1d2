/*
 * Renders a scrollable list of named config values as Compose rows, with a switch row for each
 * boolean entry and a tappable selector row for each list entry, thin dividers between rows, and a
 * restart button that can float over the bottom. ConfigVarsContent walks the map in its iteration
 * order and reports changes by position index, not by key, so the caller has to resolve that index
 * against the same map order it passed in. No state is held here: the checked flag and the
 * selected name are read from the map, so a change shows only once the caller supplies an updated
 * map.
 */
package dk.brarono.okbilistdebug.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.theme.AccentColors
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.OKTypography
import app.ui.common.HSpacer
import app.ui.common.circleBox
import app.ui.components.OKButton

import dk.brarono.common.ui.components.ButtonState
import dk.brarono.okbilistdebug.R

@Composable
private fun ConfigVarBooleanItem(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    val outlineColor = AppColors.Outline
    // Checked track and border take the accent colour, converted through toULong into a Color; the
    // unchecked track and border share the outline colour, so the unchecked border blends into its
    // track.
    val switchColors = SwitchDefaults.colors(
        checkedTrackColor = Color(AccentColors.Accent.toULong()),
        checkedBorderColor = Color(AccentColors.Accent.toULong()),
        uncheckedThumbColor = AppColors.UncheckedThumb,
        uncheckedTrackColor = outlineColor,
        uncheckedBorderColor = outlineColor
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .defaultMinSize(minHeight = 52.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = label, style = OKTypography.BodyMedium)
        // The switch is controlled: it draws the checked value passed in and only reports the
        // toggled value, so if the caller does not update its map the switch stays where it was.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            thumbContent = { SwitchThumb() },
            colors = switchColors
        )
    }
}

@Composable
private fun ConfigVarListItem(
    label: String,
    selectedName: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 52.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            modifier = Modifier.padding(start = 24.dp),
            text = label,
            style = OKTypography.BodyMedium
        )
        // Modifiers apply outside-in: the first end padding is a margin outside the clipped,
        // clickable area, while the later padding sits inside it and enlarges the touch and ripple
        // region around the text and icon.
        Row(
            modifier = Modifier
                .padding(end = 8.dp)
                .clip(AppShapes.Medium)
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = selectedName,
                style = OKTypography.BodyMedium
            )
            HSpacer(6.dp, null)
            Image(
                modifier = Modifier.padding(bottom = 2.dp),
                painter = painterResource(id = R.drawable.icon_selector_dropdown),
                contentDescription = null
            )
        }
    }
}

@Composable
internal fun ConfigVarsContent(
    items: Map<String, ConfigVarValue>,
    showRestart: Boolean,
    onSwitchChanged: (Int, Boolean) -> Unit,
    onListItemClick: (Int) -> Unit,
    onRestart: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 60.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The entries are copied into a list so each row has a stable index and lastIndex
            // exists; with the preview map Foo, Bar, Baz, tapping Baz calls onListItemClick(2).
            val entries = items.entries.toList()
            entries.forEachIndexed { index, entry ->
                val value = entry.value
                when(value) {
                    is ConfigVarValue.BooleanItem -> {
                        ConfigVarBooleanItem(
                            label = entry.key,
                            checked = value.checked,
                            onCheckedChange = { newValue -> onSwitchChanged(index, newValue) }
                        )
                    }
                    is ConfigVarValue.ListItem -> {
                        ConfigVarListItem(
                            label = entry.key,
                            selectedName = value.selectedName,
                            onClick = { onListItemClick(index) }
                        )
                    }
                }
                // Dividers go only between rows: three entries get two dividers, after indices 0
                // and 1, and an empty map draws nothing.
                if (index != entries.lastIndex) {
                    // Because the background comes after the horizontal padding, the 0.5dp line is
                    // drawn inset by 24dp on each side.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .padding(horizontal = 24.dp)
                            .background(AppColors.Divider)
                    )
                }
            }
        }
        // Aligned to the bottom of the Box, the button overlays the scrolling column instead of
        // following it, and it animates in and out whenever showRestart flips.
        AnimatedVisibility(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp)
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .navigationBarsPadding(),
            visible = showRestart
        ) {
            OKButton(
                ButtonState.enabled,
                "Restart",
                Modifier.fillMaxWidth(),
                confirmAction = onRestart
            )
        }
    }
}

@Composable
internal fun SwitchThumb() {
    // Draws the fixed-size circle used as thumb content inside each config switch.
    circleBox(size = 21.76.dp, color = AppColors.Thumb)
}

// region Previews

@Preview(showBackground = true)
@Composable
private fun ConfigVarsContentPreview() {
    // Sample with two boolean entries and one list entry, the restart button visible, and
    // callbacks that do nothing.
    ConfigVarsContent(
        items = mapOf(
            "Foo" to ConfigVarValue.BooleanItem(checked = true),
            "Bar" to ConfigVarValue.BooleanItem(checked = false),
            "Baz" to ConfigVarValue.ListItem(selectedName = "Selected item")
        ),
        showRestart = true,
        onSwitchChanged = { _, _ -> },
        onListItemClick = { },
        onRestart = { }
    )
}

// endregion
