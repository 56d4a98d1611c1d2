/*
 * Renders one sheet item, choosing by kind between composing two rows inline and delegating to
 * recomposeValueItem or recomposeBottomSheet. The delegates receive expanded as isSelected and
 * onClick as onSelect, while the inline path feeds expanded into animated toggle and indicator
 * content.
 */
package app.consumption.overview

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.okbilistdebug.ui.recomposeValueItem
import app.theme.AppColors
import app.theme.OKThemeLocals
import shape.dk.okbil.pages.find.parking.popover.productselection.recomposeBottomSheet

/**
 * Visual content for a single sheet item. [kind] 0 composes the row inline,
 * 1 and any other value delegate to the bottom sheet item composables.
 */
class SheetItemContent(
    val expanded: Boolean,
    val label: String,
    val onClick: () -> Unit,
    @DrawableRes val iconRes: Int,
    val kind: Int,
) {
    /**
     * The argument order differs from the primary constructor, with label before expanded, and
     * kind is fixed at 1, so this form always delegates to recomposeValueItem.
     */
    constructor(
        label: String,
        expanded: Boolean,
        onClick: () -> Unit,
        @DrawableRes iconRes: Int,
    ) : this(expanded, label, onClick, iconRes, 1)

    @Composable
    operator fun invoke() {
        // Only 0 composes inline; 1 goes to recomposeValueItem and every other value, for example
        // 2 or -1, goes to recomposeBottomSheet.
        when (kind) {
            0 -> {
                // Both Rows are emitted straight into the caller's layout scope with no container
                // here, so their placement depends on the caller.
                Row(
                    modifier = Modifier.padding(start = 10.dp, top = 13.dp, bottom = 13.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // ExpandToggle is swapped with an animation whenever expanded flips, and it is
                    // the only inline element given onClick.
                    AnimatedContent(targetState = expanded) { isExpanded ->
                        ExpandToggle(isExpanded, onClick)
                    }
                    Text(text = label, style = OKThemeLocals.localTypography.current.itemLabel)
                }
                Row(
                    modifier = Modifier.padding(top = 13.dp, end = 10.dp, bottom = 13.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The placeholder background comes after clip and size, so it is drawn as a 24
                    // dp circle, and it is added only when iconRes is 0.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center,
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .clip(shape = CircleShape)
                            .size(size = 24.dp)
                            .then(
                                if (iconRes == 0) Modifier.background(
                                    AppColors.iconPlaceholder
                                ) else Modifier
                            ),
                    ) {
                        // An iconRes of 0 is treated as no icon, because 0 is not a valid Android
                        // resource id; an 18 dp surface-coloured circle is shown instead.
                        if (iconRes == 0) {
                            // Null-state placeholder — neutral surface
                            Box(
                                modifier = Modifier
                                    .size(size = 18.dp)
                                    .clip(shape = CircleShape)
                                    .background(MaterialTheme.colors.surface),
                            )
                        } else {
                            // fillMaxSize fills the 24 dp Column, whose clip crops the image to a
                            // circle.
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                            )
                        }
                    }
                    // The right-hand indicator animates on the same expanded state as the
                    // left-hand toggle.
                    AnimatedContent(targetState = expanded) { isExpanded ->
                        ExpandIndicator(isExpanded)
                    }
                }
            }
            1 -> recomposeValueItem(
                label = label,
                isSelected = expanded,
                onSelect = onClick,
                iconRes = iconRes,
            )
            else -> recomposeBottomSheet(
                label = label,
                isSelected = expanded,
                onSelect = onClick,
                iconRes = iconRes,
            )
        }
    }
}
