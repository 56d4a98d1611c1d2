/*
 * Draws a card-shaped detail view with the card background image, the holder's name, a masked card
 * number and an edit badge. OkCardDetailCard sizes and decorates the outer box, then places Info
 * at the bottom-left and EditIconButton at the bottom-right. The whole card surface takes the
 * click through clickableOnce and calls onEditClick; the badge has no click handler of its own.
 * Info does the number formatting, and EditIconButton is purely visual.
 */
package app.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.VSpacer
import app.ui.components.buildAdvancedShadow
import app.ui.components.clickableOnce
import app.theme.OKTypography
import dk.ok.android.obrono.R

@Composable
fun EditIconButton(
    modifier: Modifier
) {
    // Draws a 32dp circle of white at 25% alpha, so the white icon stays visible on any card
    // image.
    Box(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(OKTheme.appCviColors.White.copy(alpha = 0.25f)),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = dk.ok.android.obrono.R.drawable.ic_service_card_edit),
            contentDescription = null,
            tint = OKTheme.appCviColors.White
        )
    }
}

@Composable
fun Info(holderName: String, cardNumber: String, modifier: Modifier) {
    // The mask only applies when the input is exactly 16 digits in four groups of four, with any
    // non-digits between the groups, for example "1234-5678-9012-3456" becomes "1234 5678 XXXX
    // 3456". If the pattern does not match, such as with 15 digits, replace returns the number
    // unchanged and it is shown unmasked.
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Group the card number in fours and mask the third group
        val maskedCardNumber = cardNumber.replace(
            Regex("^(\\d{4})\\D*(\\d{4})\\D*\\d{4}\\D*(\\d{4})$"),
            "$1 $2 XXXX $3"
        )

        val cardNumberStyle = OKTypography.valueStyle.copy(
            fontSize = 20.sp,
            letterSpacing = 1.75.sp
        )
        val holderNameStyle = OKTypography.labelStyle.copy(
            color = OKTheme.colors.semantic.White
        )

        // Display the masked card number with the updated style
        Text(
            text = maskedCardNumber,
            style = cardNumberStyle,
            color = OKTheme.colors.semantic.White
        )
        VSpacer(18.dp)
        // Step-based autosize shrinks the name from 15sp down to 10sp until it fits in two lines.
        // The 55dp end padding keeps it clear of the 32dp badge plus that badge's 14dp end inset,
        // which together take 46dp.
        BasicText(
            text = holderName,
            style = holderNameStyle,
            maxLines = 2,
            autoSize = TextAutoSize.StepBased(
                minFontSize = 10.sp,
                maxFontSize = 15.sp
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 55.dp)
        )
    }
}

@Composable
fun OkCardDetailCard(
    holderName: String,
    cardNumber: String,
    cardBackground: Painter,
    onEditClick: () -> Unit,
    modifier: Modifier
) {
    // Modifier order matters here. The shadow comes before clip so it is not cut off. Clip comes
    // before paint so the cropped image takes the rounded shape. For example, a width of 296dp
    // gives a height of 200dp through the 1.48 aspect ratio.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .buildAdvancedShadow(
                alpha = 0.25f,
                shadowRadius = 12.dp,
                cornerRadius = 20.dp,
                offsetY = 8.dp
            )
            .fillMaxWidth()
            .aspectRatio(1.48f)
            .clip(OKTheme.shapes.Round12)
            .paint(cardBackground, contentScale = ContentScale.Crop)
            .clickableOnce(onClick = onEditClick)
    ) {
        Info(
            holderName = holderName,
            cardNumber = cardNumber,
            Modifier
                .align(Alignment.BottomStart)
                .padding(start = 35.dp, bottom = 30.dp)
        )
        EditIconButton(
            Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 14.dp, bottom = 14.dp)
        )
    }
}
