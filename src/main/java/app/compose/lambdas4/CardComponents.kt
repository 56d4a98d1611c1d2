/*
 * Card and text composables for screens. The three FullWidthCard overloads form a chain. The
 * string overload wraps its title and subtitle in Text and builds a trailing click target. It
 * passes these to the drawable-id overload, which wraps the icon id in an Image. That overload
 * hands off to the slot overload, which does all the layout. The slot overload draws a header row
 * of icon, title and subtitle, plus the trailing slot. Below the header is a tail area, which goes
 * to the caller's content or is drawn as an empty row. WideCard and the two text helpers stand
 * alone.
 */
package app.compose.lambdas4

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.theme.AppShapes.LocalShapes
import app.theme.OKThemeLocals.LocalTypography
import app.ui.common.HSpacer
import app.ui.common.CenterAlignRow as centerAlignRow
import app.ui.components.advancedShadow
import app.ui.components.clickableOnce
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccessor

/**
 * Fills all the space its parent allows and centres one line of text in the large title style from
 * LocalTypography.
 */
@Composable
fun BoxCenteredLargeText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        val typography = LocalTypography.current
        Text(
            text = (text),
            style = typography.titleLarge
        )
    }
}

/**
 * Despite the Box in its name, this lays out a Row: the text first, then an optional icon to its
 * right, aligned vertically as the caller passes in.
 */
@Composable
fun BoxCenteredMediumText(
    text: String,
    verticalAlignment: Alignment.Vertical,
    modifier: Modifier,
    @DrawableRes icon: Int?
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment
    ) {
        val typography = LocalTypography.current
        Text(
            text = (text),
            style = typography.titleMedium
        )
        // With a null icon, neither the 6dp spacer nor the image is added, so the row holds only
        // the text. The text doubles as the image's content description.
        if (icon != null) {
            HSpacer(6.dp)
            Image(
                painter = painterResource(icon),
                contentDescription = text
            )
        }
    }
}

/**
 * The trailing Box draws nothing of its own. It only reserves a 40dp square and carries
 * onTrailingClick. expandIcon is not passed on, so this card always keeps the fixed height.
 */
@Composable
fun FullWidthCard(
    @DrawableRes icon: Int,
    title: String,
    subTitle: String,
    color: Color,
    modifier: Modifier = Modifier,
    @DrawableRes trailingIcon: Int? = null,
    onTrailingClick: () -> Unit,
    content: (@Composable (Modifier) -> Unit)?
) {
    FullWidthCard(
        icon = icon,
        title = { Text(text = title) },
        subTitle = { Text(text = subTitle) },
        color = color,
        modifier = modifier,
        trailingIcon = trailingIcon,
        trailing = {
            Box(modifier = Modifier.size(40.dp).clickableOnce(onClick = onTrailingClick))
        },
        content = content
    )
}

@Composable
fun FullWidthCard(
    @DrawableRes icon: Int,
    title: @Composable ColumnScope.() -> Unit,
    subTitle: @Composable ColumnScope.() -> Unit,
    color: Color?,
    modifier: Modifier = Modifier,
    @DrawableRes trailingIcon: Int? = null,
    trailing: @Composable () -> Unit = {},
    expandIcon: Boolean = false,
    content: (@Composable (Modifier) -> Unit)?
) {
    // The drawable id becomes an icon slot, and the slot applies the size modifier it receives.
    // contentDescription is null.
    FullWidthCard(
        icon = { iconModifier ->
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = iconModifier
            )
        },
        title = title,
        subTitle = subTitle,
        color = color,
        modifier = modifier,
        trailingIcon = trailingIcon,
        trailing = trailing,
        expandIcon = expandIcon,
        content = content
    )
}

/** The fixed height of a [FullWidthCard] that does not grow with its content; the same as the modules' error layout. */
val FullWidthCardHeight = ErrorLayoutHeight

@Composable
fun FullWidthCard(
    icon: @Composable RowScope.(Modifier) -> Unit,
    title: @Composable ColumnScope.() -> Unit,
    subTitle: @Composable ColumnScope.() -> Unit,
    color: Color?,
    modifier: Modifier = Modifier,
    @DrawableRes trailingIcon: Int? = null,
    trailing: @Composable () -> Unit = {},
    expandIcon: Boolean = false,
    content: (@Composable (Modifier) -> Unit)?
) {
    // The shadow comes from the theme's card elevation, and the 12dp rounded shape is used for the
    // clip.
    val elevation = ThemeAccessor.shadows.card
    val cornerRadius = ThemeAccessor.shapes
    Box(
        modifier = modifier
            .advancedShadow(elevation)
            .clip(cornerRadius.Round12)
            .fillMaxWidth()
            .run {
                // With expandIcon, the height becomes the content's minimum intrinsic height, so
                // the card grows with its content. Otherwise it is pinned to FullWidthCardHeight.
                if (expandIcon) {
                    height(IntrinsicSize.Min)
                } else {
                    height(FullWidthCardHeight)
                }
            }
            .background(ThemeAccessor.colors.background.card),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the trailing slot to the end of the row. The header row below is
            // the only weighted child, so its weight of 3 makes it take all the width the
            // unweighted trailing slot leaves.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Icon + title row
                Row(
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 20.dp,
                        bottom = 20.dp
                    ).weight(3f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The icon slot is given a 40dp size, and any icon lambda should apply that
                    // modifier to keep the header aligned.
                    icon(Modifier.size(40.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        title()
                        // subTitle is a ColumnScope extension, so inside this row's lambda it is
                        // called with the outer Column as its explicit receiver. The optional
                        // trailing image sits right after the subtitle.
                        centerAlignRow(
                            content = {
                                subTitle(this@Column)
                                if (trailingIcon != null) {
                                    Image(
                                        painter = painterResource(trailingIcon),
                                        contentDescription = null
                                    )
                                }
                            }
                        )
                    }
                }
                // Trailing slot
                trailing()
            }

            // When the height is fixed, weight(1f) makes the tail take all the vertical space
            // below the header. With expandIcon there is no weight, and the tail is only as tall
            // as what it holds. It is padded 4dp at the sides and bottom. A non-null color is
            // clipped to 8dp corners before it is painted, and a null color adds no background.
            val tailModifier = Modifier
                .run {
                      if (expandIcon) Modifier else {
                        Modifier.weight(1f)
                    }
                }
                .fillMaxWidth()
                .padding(
                    start = 4.dp,
                    end = 4.dp,
                    top = 0.dp,
                    bottom = 4.dp
                )
                .then(
                        color?.let {  Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(it) } ?: Modifier
                    )
       
            // Content receives tailModifier and must apply it itself to get the tail's size,
            // padding and color. With null content, an empty Row still uses the modifier, so a
            // colored block is still drawn.
            if (content != null) {
               content(tailModifier)
            } else {
                Row(
                    modifier = tailModifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                }
            }
        }
    }
}

/**
 * The box is clipped to the theme's Small shape before its background and click handler are
 * applied, so the color and the ripple stay inside the rounded corners. Content is centred in the
 * box.
 */
@Composable
fun WideCard(
    onClick: () -> Unit,
    modifier: Modifier,
    color: Color,
    content: @Composable BoxScope.() -> Unit
) {
    val shape = LocalShapes.current

    Box(
        modifier = modifier
            .clip(shape.Small)
            .background(color = color)
            .clickableOnce(indication = ripple(), onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
