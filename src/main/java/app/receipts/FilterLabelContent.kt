/*
 * Composes a label into a caller-supplied ConstraintLayout scope. It shows a two-line primary text
 * at the top, an optional secondary text at the bottom, and an icon at the bottom end. The
 * constraint blocks in the sibling files place each part. The caller owns the recompose tracker
 * and the layout callback.
 */
package app.receipts

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess

/**
 * Each instance composes one label. Calling it with the same scope resets and refills that scope.
 */
internal class FilterLabelContent(
    private val recomposeTrigger: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onLayout: () -> Unit,
    private val primaryText: String,
    private val secondaryText: String?,
    private val iconRes: Int,
    private val tintDisabled: Boolean
) {

    @Composable
    operator fun invoke() {
        // Writing the tracker tells its readers that the content was composed again
        recomposeTrigger.value = Unit

        // Kept to detect whether the content changed the helpers of the scope
        val layoutScopeCache = layoutScope.helpersHashCode

        // Clears the previous refs and constraints so that each composition rebuilds them from
        // scratch.
        layoutScope.reset()

        with(receiver = layoutScope) {
            // All three refs are created even when there is no secondary text. The icon ref is
            // also the end anchor for the secondary text.
            val (refOfTickerPrice, refOfBottomLabel, refOfRightIcon) = createRefs()

            Text(
                text = primaryText,
                modifier = Modifier.constrainAs(ref = refOfTickerPrice, constrainBlock = ParentTopStartConstraints.instance),
                color = ThemeAccess.appCviColors.Navy100,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = ThemeAccess.cviTypography.primary,
            )

            // With no secondary text, its ref is never constrained and only the title and icon are
            // laid out.
            if (secondaryText != null) {
                Text(
                    text = secondaryText,
                    modifier = Modifier.constrainAs(ref = refOfBottomLabel, constrainBlock = ReferenceEndConstraints(refOfRightIcon)),
                    color = ThemeAccess.appCviColors.Brown100,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ThemeAccess.cviTypography.secondary
                )
            }

            val painter = painterResource(iconRes)
            // True leaves the icon in its own colours. False tints it with the theme's Disabled
            // colour.
            val colorFilter = if (tintDisabled) {
                null
            } else {
                ColorFilter.tint(ThemeAccess.colors.c.Disabled)
            }

            Image(
                painter = painter,
                contentDescription = primaryText,
                modifier = Modifier.constrainAs(
                    ref = refOfRightIcon,
                    constrainBlock = ParentEndBottomConstraints.instance
                ),
                colorFilter = colorFilter
            )
        }

        // The helpers hash changes only when the constraints differ from the last pass. Only then
        // is onLayout scheduled, and it runs after the composition is applied.
        if (layoutScope.helpersHashCode != layoutScopeCache) {
            SideEffect(onLayout)
        }
    }
}
