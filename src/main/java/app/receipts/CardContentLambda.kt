/*
 * Builds a card that a caller places inside a Column by invoking an instance with that Column's
 * scope. The public constructor that is used fixes the layout. The title-first constructor picks
 * the constraint-based sponsor layout. The action-first constructor picks a gradient card followed
 * by an error button. Both layouts send the same onAction callback to their button.
 */
package app.receipts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.veltetec.ui.errorButton
import app.theme.OKThemeLocals
import app.ui.common.VSpacer

/**
 * The variant is set only through the two constructors below, so it is 0 or 1, though invoke
 * treats any non-zero value alike.
 */
class CardContentLambda private constructor(
    val variant: Int,
    val title: String,
    val subtitle: String,
    val onAction: () -> Unit,
) {
    /**
     * The two constructors differ only in parameter order, so callers choose the layout by
     * argument order: title-first gives 0, action-first gives 1.
     */
    constructor(title: String, subtitle: String, onAction: () -> Unit) : this(0, title, subtitle, onAction)

    constructor(onAction: () -> Unit, title: String, subtitle: String) : this(1, title, subtitle, onAction)

    // Variant 0 lays out the quick receipt sponsor card, any other variant the retry wash card.
    @Composable
    operator fun invoke(column: ColumnScope) {
        when (variant) {
            0 -> {
                ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                    // TopStartConstraint pins the image 20dp from the parent's top and start, and
                    // the label and button are placed relative to it.
                    val (image, label, button) = createRefs()
                    SponsorImage(title, subtitle, Modifier.constrainAs(image, TopStartConstraint))
                    val style = OKThemeLocals.LocalCviTypography.current.bodyStyle
                    val color = OKThemeLocals.LocalAppCviColors.current.Blue100
                    Text(
                        text = subtitle,
                        modifier = Modifier.constrainAs(label) {
                            top.linkTo(image.top)
                            bottom.linkTo(image.bottom)
                            start.linkTo(image.end, 15.dp)
                            end.linkTo(parent.end, 40.dp)
                            width = Dimension.fillToConstraints
                        },
                        color = color,
                        style = style,
                    )
                    TextButton(
                        onClick = onAction,
                        modifier = Modifier.constrainAs(button) {
                            // With both top and bottom linked, the button is placed between 2dp
                            // below the label and 2dp above the parent's bottom.
                            top.linkTo(label.bottom, 2.dp)
                            start.linkTo(image.end, 4.dp)
                            bottom.linkTo(parent.bottom, 2.dp)
                        },
                        content = SponsorButtonContent,
                    )
                }
            }
            else -> {
                // Padding comes before clip and background, so the rounded gradient, fading from
                // opaque cardBackground at the top to half alpha at the bottom, sits 5dp inside
                // the full width.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp)
                        .clip(OkThemeAccess.shapes.cardShape)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    OkThemeAccess.colors.cardBackground,
                                    OkThemeAccess.colors.cardBackground.copy(alpha = 0.5f),
                                ),
                            ),
                        ),
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                    ) {
                        VSpacer(16.dp)
                        Text(text = title, style = OkThemeAccess.typography.titleStyle)
                        VSpacer(9.dp)
                        Text(text = subtitle, style = OkThemeAccess.typography.subtitleStyle)
                        VSpacer(16.dp)
                    }
                }
                // The button goes into the caller's Column after the card. align is a ColumnScope
                // member, which is why invoke takes the column. The button is 40% as wide as the
                // Column and sits at its end edge, and its padding comes out of that width.
                errorButton(
                    onAction,
                    with(column) { Modifier.fillMaxWidth(0.4f).align(Alignment.End) }
                        .padding(horizontal = 20.dp, vertical = 14.dp),
                )
            }
        }
    }
}
