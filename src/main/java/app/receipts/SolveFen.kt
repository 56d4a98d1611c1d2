/*
 * Lays out a receipt card's content in a ConstraintLayout: an icon pinned 12 dp from the top and
 * start, and a text column pinned 12 dp from the bottom, start and end. Both children share one
 * alpha, so a disabled card fades icon and texts alike.
 */
package app.receipts

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The content of a clickable receipt card (ClickableCard): the icon [index] at the top start, the
 * title and the optional subtitle at the bottom. A disabled card is drawn faded.
 */
@Composable
fun ConstraintLayoutScope.SolveFen(
    title: String,
    subtitle: String?,
    @DrawableRes index: Int,
    isEnabled: Boolean,
) {
    // One reference per child; each is bound once by constrainAs below.
    val (icon, texts) = createRefs()
    // A disabled card draws at 40 percent opacity, an enabled one fully opaque.
    val alpha = if (isEnabled) 1f else 0.4f
    Image(
        painter = painterResource(index),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(icon) {
                top.linkTo(parent.top, 12.dp)
                start.linkTo(parent.start, 12.dp)
            }
            .alpha(alpha)
    )
    Column(
        modifier = Modifier
            .constrainAs(texts) {
                bottom.linkTo(parent.bottom, 12.dp)
                start.linkTo(parent.start, 12.dp)
                end.linkTo(parent.end, 12.dp)
                // The column spans between its start and end links, so a long title ellipsizes at
                // the 12 dp end inset.
                width = Dimension.fillToConstraints
            }
            .alpha(alpha)
    ) {
        Text(
            text = title,
            color = OKTheme.colors.textPrimary,
            style = OKTheme.cviTypography.label,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // Without a subtitle the column holds only the title, still anchored at the bottom.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = OKTheme.colors.textSecondary,
                style = OKTheme.cviTypography.caption,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
