/*
 * Shows a gift card activation prompt as a modal bottom sheet with a fixed heading, a card image
 * carrying the caller's title and subtitle, and a button that leads on to the gift card.
 * ScreenContent owns the sheet state and a coroutine scope. Each exit path (dismiss request, close
 * control, button) runs hide() in that scope and only then calls its callback. GiftImageBox draws
 * inside the Box that ScreenContent sets up, layering a centered icon and text over a cropped
 * background. A preview renders the sheet with sample strings and empty callbacks.
 */
package shape.dk.okbil.pages.giftcard_campaign.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import bottomsheet.BottomSheetWithHandleContent

import app.ui.components.greenButtonWithText

import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

import kotlinx.coroutines.launch

import app.ui.common.VSpacer

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ScreenContent(
    onDismiss: () -> Unit,
    title: String,
    subtitle: String,
    onSeeGiftCardClick: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on Unit, so show() runs once when this enters composition rather than on every
    // recomposition, and the sheet animates up from hidden.
    LaunchedEffect(Unit) { sheetState.show() }

    val topShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)

    // The built-in drag handle is turned off, and content starts at the topPadding that
    // BottomSheetWithHandleContent passes into its lambda.
    ModalBottomSheet(
        onDismissRequest = {
            coroutineScope.launch {
                sheetState.hide()
                onDismiss()
            }
        },
        sheetState = sheetState,
        shape = topShape,
        dragHandle = null
    ) {
        // onClose repeats the dismiss path, so the close control and a dismiss request end the
        // same way.
        BottomSheetWithHandleContent(
            onClose = {
                coroutineScope.launch {
                    sheetState.hide()
                    onDismiss()
                }
            },
            modifier = Modifier.background(OKTheme.colors.palette.sheetBackground)
        ) { topPadding ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = topPadding)
                    .padding(horizontal = 29.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                VSpacer(21.dp)
                // The heading comes from a fixed string resource; the title argument appears only
                // inside the card image.
                Text(
                    text = stringResource(R.string.giftcatd_dialog_title),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = OKTheme.appCviColors.Navy100,
                    textAlign = TextAlign.Center,
                    style = OKTheme.cviTypography.dialogTitleStyle
                )
                VSpacer(26.dp)

                // aspectRatio(1.72f) derives height from width, so a 344dp wide box is 200dp tall,
                // and clip rounds the corners of the image drawn inside.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.72f)
                        .clip(OKTheme.shapes.Round12),
                    contentAlignment = Alignment.TopStart
                ) {
                    GiftImageBox(title = title, subtitle = subtitle)
                }

                VSpacer(32.dp)

                greenButtonWithText(
                    text = stringResource(R.string.giftcard_see_cta),
                    onClick = {
                        // Let the sheet finish hiding before navigating on
                        coroutineScope.launch {
                            sheetState.hide()
                            onSeeGiftCardClick()
                        }
                    }
                )
                VSpacer(60.dp)
            }
        }
    }
}

@Composable
private fun BoxScope.GiftImageBox(title: String, subtitle: String) {
    // Crop fills the whole box and trims the image edges instead of leaving bars when the image
    // ratio differs from the box.
    Image(
        painter = painterResource(R.drawable.image_background_giftcard),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )

    Column(
        modifier = Modifier.align(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.icon_giftcard),
            contentDescription = null,
            modifier = Modifier.padding(8.dp)
        )
        VSpacer(8.dp)
        // An empty title skips both the text and its 4dp spacer, so the subtitle sits directly
        // under the icon's spacer.
        if (title.isNotEmpty()) {
            Text(
                text = title,
                color = OKTheme.appCviColors.Navy100,
                textAlign = TextAlign.Center,
                style = OKTheme.cviTypography.giftTitleStyle
            )
            VSpacer(4.dp)
        }
        // An empty subtitle is left out; with both strings empty, only the icon is shown.
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                color = OKTheme.appCviColors.Navy100,
                textAlign = TextAlign.Center,
                style = OKTheme.cviTypography.giftSubtitleStyle
            )
        }
    }
}

@Preview(backgroundColor = 0xFFC8C8C8, showBackground = true)
@Composable
private fun Preview_ScreenContent() {
    // The sample strings fill both text rows, and the no-op callbacks mean taps in the preview
    // only hide the sheet.
    ScreenContent(
        onDismiss = { },
        title = "Hurtigvask",
        subtitle = "12 stk.",
        onSeeGiftCardClick = { }
    )
}
