/*
 * Builds the header bars that sit at the top of popups and dialogs in Jetpack Compose. The public
 * composables wrap a card and pass their arguments down to one of two private content composables.
 * Each of those lays out one row (a title area, an optional close icon and trailing content) and
 * an optional divider below it. PopoverHeader can also place a circular badge across its top edge,
 * and the two title composables give ready text styles for the title slot. No state is kept;
 * everything flows in through parameters and composable lambdas.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R

/**
 * Lays out the shared header row from left to right: the optional textContent and a spacer, the
 * weighted title column, the dismiss icon, then trailingContent. The title column alone gets
 * weight 1f, so the icon and trailing content keep their own width and the title takes what
 * remains. The divider sits in the outer Column, outside the row's horizontal padding, so it spans
 * the full width.
 */
@Composable
private fun PopoverHeaderContent(
    isCentered: Boolean = false,
    showDismiss: Boolean = false,
    showSubtitle: Boolean = false,
    showDivider: Boolean = false,
    horizontalHeaderPadding: Dp = 10.dp,
    verticalSpacing: Dp = 22.dp,
    text: String = "",
    dismissIcon: Int = R.drawable.logo_station_information_close_view,
    dismissRotation: Dp = 0.dp,
    onDismiss: () -> Unit,
    textContent: @Composable (() -> Unit)? = null,
    titleContent: @Composable ColumnScope.() -> Unit = {},
    trailingContent: @Composable () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(horizontal = horizontalHeaderPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When textContent is null, the spacer is skipped as well, so the title starts right
            // at the padding.
            if (textContent != null) {
                textContent()
                XlSpacer()
            }
            // Takes up max space apart from trailing and will do any truncation
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = verticalSpacing)
                    .wrapContentHeight(),
            ) {
                // With showSubtitle false, text is drawn as h1 and titleContent is ignored. With
                // it true, the reverse holds, so isCentered then has no effect.
                if (!showSubtitle) {
                    Text(
                        text = text,
                        style = OKTheme.cviTypography.h1,
                        maxLines = 2,
                        color = Color.Black,
                        overflow = TextOverflow.Companion.Ellipsis,
                        textAlign = if (isCentered) TextAlign.Center else TextAlign.Start,
                        modifier = Modifier.fillMaxWidth(),
                    )
                } else {
                    titleContent()
                }
            }
            // The icon is drawn from the given drawable resource, and a tap on it calls onDismiss.
            if (showDismiss) {
                Image(
                    painter = painterResource(dismissIcon),
                    contentDescription = "Dismiss",
                    modifier = Modifier.clickable {
                        onDismiss()
                    },
                )
            }
            trailingContent()
        }
        if (showDivider) {
            Divider(color = Color.Black.copy(alpha = 0.4f))
        }
    }
}

/**
 * Works like PopoverHeaderContent but with fewer slots: the title column and a fixed close
 * drawable. Here the vertical padding wraps the whole row rather than only the title, and the
 * background colour is painted on the column itself.
 */
@Composable
private fun PopoverHeaderRightCloseContent(
    paddingHorizontal: Dp,
    backgroundColor: Color,
    showClose: Boolean,
    spacing: Dp,
    showDivider: Boolean,
    titleContent: @Composable ColumnScope.() -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = paddingHorizontal, vertical = spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
            ) {
                titleContent()
            }
            // Without the icon, the weighted title column stretches to the row's end padding.
            if (showClose) {
                Image(
                    painter = painterResource(R.drawable.logo_station_information_close_view),
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        onClose()
                    },
                )
            }
        }
        if (showDivider) {
            Divider(color = Color.Black.copy(alpha = 0.4f))
        }
    }
}

/**
 * The default slot lambdas are held as top-level values, so every call that relies on a default
 * receives the same lambda instance.
 */
private val dialogBodyLambda: @Composable () -> Unit = {}

private val dialogTitleLambda: @Composable ColumnScope.() -> Unit = {}

private val dialogButtonLambda: @Composable ColumnScope.() -> Unit = {}

@Composable
@JvmName("PopoverHeader")
fun PopoverHeader(
    dismissAction: () -> Unit,
    modifier: Modifier = Modifier,
    showSubtitle: Boolean = false,
    showDismiss: Boolean = true,
    showDivider: Boolean = true,
    dismissIcon: Int = R.drawable.logo_station_information_close_view,
    textContent: @Composable (() -> Unit)? = null,
    text: String = "",
    titleContent: @Composable ColumnScope.() -> Unit = dialogTitleLambda,
    bodyContent: @Composable () -> Unit = dialogBodyLambda,
    horizontalPadding: Dp = 14.dp,
    verticalSpacing: Dp = 22.dp,
    backgroundColor: Color = Color.White
) {
    // The 40dp top inset is added only when a badge is shown, making room for the circle that
    // rises above the card.
    Box(
        modifier = modifier.padding(top = if (textContent === null) 0.dp else 40.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Card(
            shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp),
            backgroundColor = backgroundColor,
        ) {
            PopoverHeaderContent(
                horizontalHeaderPadding = horizontalPadding,
                showDismiss = showDismiss,
                verticalSpacing = verticalSpacing,
                showSubtitle = showSubtitle,
                text = text,
                showDivider = showDivider,
                onDismiss = dismissAction,
                dismissRotation = 0.dp,
                dismissIcon = dismissIcon,
                textContent = null,
                titleContent = titleContent,
                trailingContent = bodyContent

            )
        }
        // textContent is composed here inside the circle only; the header row is given none,
        // so it appears in one place.
        textContent?.let {
            // Traced through the code, the circle is 74dp and is pulled up by half of that (37dp)
            // from the top of the padded area. It therefore starts 3dp below the Box's top and is
            // centred on the card's top edge at 40dp. A larger badge would need the offset and the
            // 40dp inset changed together.
            Card(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .size(74.dp)
                    .offset(y = (-37).dp)
                    .buildAdvancedShadow(
                        Color.Black,
                        0.1f,
                        35.dp,
                        20.dp,
                        offsetX = 0.dp,
                        offsetY = 0.dp,
                    ),
                shape = CircleShape,
                backgroundColor = Color.White,
                elevation = 0.dp,
            ) {
                textContent()
            }
        }
    }
}



/**
 * Shows text centred in black, in the CTA style unless another style is given. Kotlin's
 * uppercase() is locale-invariant, so, for example, "ok" always becomes "OK" whatever the device
 * locale is.
 */
@Composable
fun PopoverHeaderCTATitle(
    text: String,
    modifier: Modifier = Modifier,
    uppercase: Boolean = true,
    style: TextStyle = OKTheme.cviTypography.ctaTitle,
) {
    val processed = if (uppercase) text.uppercase() else text

    Text(
        text = processed,
        modifier = modifier,
        color = Color.Black,
        textAlign = TextAlign.Center,
        style = style,
    )
}

/**
 * A centred black title in the theme's h1 style, which matches the default plain-text title of the
 * popover header.
 */
@Composable
fun PopoverHeaderH1Title(
    text: String,
    modifier: Modifier = Modifier,
) {
    val h1 = OKTheme.cviTypography.h1
    Text(
        text = text,
        modifier = modifier,
        color = Color.Black,
        textAlign = TextAlign.Center,
        style = h1,
    )
}

/**
 * Unlike PopoverHeader, this always reserves a 40dp top inset. verticalSpacing becomes the padding
 * above and below the title row, and backgroundColor is applied both to the card and inside it.
 */
@Composable
fun PopoverHeaderRightClose(
    dismissAction: () -> Unit,
    modifier: Modifier = Modifier,
    showClose: Boolean = true,
    showDivider: Boolean = true,
    spacing: Int,
    titleContent: @Composable ColumnScope.() -> Unit = dialogButtonLambda,
    paddingHorizontal: Dp = 14.dp,
    verticalSpacing: Dp,
    backgroundColor: Color = Color.White
) {
    Box(
        modifier = modifier.padding(top = 40.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Card(
            shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp),
            backgroundColor = backgroundColor,
        ) {
            // dismissAction is forwarded as onClose, so it runs when the close icon is tapped.
            PopoverHeaderRightCloseContent(
                paddingHorizontal = paddingHorizontal,
                backgroundColor = backgroundColor,
                showClose = showClose,
                spacing = verticalSpacing,
                showDivider = showDivider,
                titleContent = titleContent,
                onClose = dismissAction
                )
        }
    }
}

/**
 * The header of the legacy popup dialogs: [title] on the left, then the [iconRes] icon that closes
 * the dialog through [onCloseClick] and the [rightCta], on a square card of [backgroundColor]
 * lifted by [elevation], [topPadding] below its top edge.
 */
@Composable
fun PopupHeader(
    onCloseClick: () -> Unit,
    showDivider: Boolean = true,
    iconRes: Int = R.drawable.logo_station_information_close_view,
    title: String = "",
    rightCta: @Composable () -> Unit = {},
    elevation: Dp = 0.dp,
    backgroundColor: Color = Color.White,
    horizontalPadding: Dp = 14.dp,
    topPadding: Dp = 0.dp,
) {
    // The corners are square, and topPadding sits inside the card, so the background colour and
    // elevation cover the padded area too.
    Card(shape = RoundedCornerShape(0.dp), backgroundColor = backgroundColor, elevation = elevation) {
        Box(modifier = Modifier.padding(top = topPadding)) {
            // Only the listed arguments are set. The title therefore shows as left-aligned h1 text
            // of up to two lines with an ellipsis, with 22dp of vertical spacing and no leading
            // content.
            PopoverHeaderContent(
                showDismiss = true,
                showDivider = showDivider,
                horizontalHeaderPadding = horizontalPadding,
                text = title,
                dismissIcon = iconRes,
                onDismiss = onCloseClick,
                trailingContent = rightCta,
            )
        }
    }
}

/**
 * [PopoverHeader] in the form callers reach it as a member: a header that shows [title] and the
 * [icon] that closes it through [onClose].
 */
object PopupHeader {

    @Composable
    fun popoverHeader(
        onClose: () -> Unit,
        title: String = "",
        icon: Int = R.drawable.logo_station_information_close_view,
    ) {
        // Every other argument takes PopoverHeader's defaults: the dismiss icon and divider are
        // shown, with a white background, 14dp horizontal padding and no badge.
        PopoverHeader(dismissAction = onClose, text = title, dismissIcon = icon)
    }
}
