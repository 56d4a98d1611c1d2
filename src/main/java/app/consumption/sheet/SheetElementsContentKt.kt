/*
 * Renders a vertical list of sheet rows from a list of BrareRixAppSheetElement values.
 * SheetElementsContent walks the list in order and picks a layout by subtype. Each handled row is
 * wrapped in AppSheetElement, which supplies the shared row frame: an optional 40dp icon, the
 * background colour and the padding. Button taps pass the tapped element back through the
 * callback, so the caller acts on whichever element arrives. Fonts and colours are read from the
 * OKThemeLocals composition locals at composition time.
 */
package app.consumption.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.brarono.consumption_overview_domain.BrareRixAppSheetElement
import app.image.ProfileImage
import app.theme.OKThemeLocals

@Composable
public fun AppSheetElement(icon:String?,bg:Color,content: @Composable () -> Unit){
    // Every modifier below is chained after whatever l5_2.g returns for the 4dp/2dp-padded
    // modifier and 6f, so the background and the inner padding are applied after it.
    val shape = l5_2.g(Modifier.padding(horizontal = 4.dp, vertical = 2.dp), 6f)
    // heightIn sets a minimum of 66dp, which is the 40dp icon plus the 13dp top and 13dp bottom
    // padding, so rows without an icon keep the same minimum height as rows with one.
    Row(
        modifier = shape
            .heightIn(40.dp + 26.dp)
            .fillMaxWidth()
            .background(bg)
            .padding(start = 12.dp, end = 16.dp, top = 13.dp, bottom = 13.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null)
            ProfileImage(url = icon, contentDescription = "", modifier = Modifier.size(40.dp), contentScale = ContentScale.FillBounds)
        // A padding of 6dp on every side gives a 12dp by 12dp spacer. It is placed even when there
        // is no icon, so content always starts 12dp after the icon slot.
        Spacer(modifier = Modifier.padding(6.dp))
        content.invoke()
    }
}
@Composable
public fun AppSheetElementButton(text: String, onClick: () -> Unit){
    // clickable comes after background in the chain, so the whole rounded white box, including the
    // text's 12dp/9dp inset, is the touch target, and each tap calls onClick with no arguments.
    Box(modifier = Modifier.background(Color.White, RoundedCornerShape(6.dp))
        .clickable { onClick.invoke() }
        , contentAlignment = androidx.compose.ui.Alignment.TopStart) {
        val padding = Modifier.padding(horizontal = 12.dp, vertical = 9.dp)
        Text(
            text,
            padding,
            style = OKThemeLocals.LocalCviTypography.current.bodyStyle
        )
    }

}
@Composable
public fun LabelContent(header: String, description: String, horizontalAlignment: Alignment.Horizontal){
    Column(verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center, horizontalAlignment = horizontalAlignment) {
        // An empty header or description is skipped entirely, so a label with only a description
        // shows no blank header line above it.
        if (header.length > 0) {
            val style = OKThemeLocals.LocalCviTypography.current.headerStyle
            val color = OKThemeLocals.LocalColors.current.semanticColors.Slate
            Text(
                text = header,
                color = color,
                style = style
            )
        }
        if (description.length > 0) {
            val typography = OKThemeLocals.LocalCviTypography.current.bodyStyle
            val navy100 = OKThemeLocals.LocalAppCviColors.current.Navy100
            Text(
                text = description,
                style = typography.copy(color = navy100)
            )
        }
    }
}
@Composable
public fun SheetElementsContent(
    appSheetElements: List<BrareRixAppSheetElement>,
    mainBg:Color,
    callback: (Any?) -> Unit
) {
    val defaultModifier = Modifier.fillMaxWidth()

    Column(
        modifier = defaultModifier,
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Elements render in list order. Subtypes other than the two handled here become a
        // zero-size Spacer, so they take no space and cannot trigger the callback.
        appSheetElements.forEach { sheetElement ->
            when (sheetElement) {
                is BrareRixAppSheetElement.BrareRixTextAndButtonAppSheetElement -> {
                    AppSheetElement(sheetElement.iconUrl, mainBg) {
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween
                        ) {
                            val typography = OKThemeLocals.LocalCviTypography.current.bodyStyle
                            val navy100 = OKThemeLocals.LocalAppCviColors.current.Navy100
                            // Limiting the text to 65% of the row width leaves room for the
                            // button, which SpaceBetween pushes to the far end.
                            Text(
                                text = sheetElement.text,
                                style = typography.copy(color = navy100),
                                modifier = Modifier.fillMaxWidth(0.65f),
                                textAlign = TextAlign.Start
                            )
                            AppSheetElementButton(sheetElement.buttonText) {
                                // The callback receives the whole element as Any?, so the receiver
                                // has to check its type to learn which row was tapped.
                                callback.invoke(sheetElement)

                            }
                        }
                    }
                }

                is BrareRixAppSheetElement.BrareRixTwoTextsAppSheetElement -> {
                    AppSheetElement(sheetElement.iconUrl, mainBg) {
                        // Only leadingLabel and leadingText are shown, aligned to the start. This
                        // row has no button, so it never calls the callback.
                        LabelContent(sheetElement.leadingLabel, sheetElement.leadingText, Alignment.Start)
                    }
                }

                else -> Spacer(modifier = Modifier.width(0.dp).height(0.dp))
            }
        }
    }
}
