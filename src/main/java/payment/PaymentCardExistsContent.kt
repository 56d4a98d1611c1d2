/*
 * Lays out the duplicate-card sheet as a white column with a headline, a message ending in the
 * card number, and a row of two buttons. The number is grouped for reading before display. The
 * buttons only invoke the callbacks passed in and leave any dismissal to the caller.
 */
package payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.VSpacer
import dk.brarono.okbilistkit.R

/**
 * Popup telling the user that the card number already exists.
 */
@Composable
fun PaymentCardExistsContent(onConfirm: () -> Unit, onDismiss: () -> Unit, cardNumber: String) {
  // Clipping comes before the background so that the white fill takes the rounded top corners. The
  // navigation bar padding keeps the buttons above the system bar.
  Column(
    Modifier
      .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
      .background(Color.White)
      .padding(bottom = 32.dp)
      .navigationBarsPadding(),
    Arrangement.Top,
    Alignment.CenterHorizontally
  ) {
    // Numbers without spaces are shown in groups of four digits
    val formattedNumber = if (cardNumber.any { it == ' ' }) cardNumber else cardNumber.chunked(4).joinToString(" ")
    // The grouping turns "1234567890123456" into "1234 5678 9012 3456". A 10-digit number gives
    // "1234 5678 90", and a number that already contains a space is shown unchanged.
    VSpacer(32.dp)

    Text(
      stringResource(R.string.dancard_exist_head),
      Modifier.padding(horizontal = 24.dp),
      style = OKTheme.cviTypography.headline,
      textAlign = TextAlign.Center
    )
    VSpacer(16.dp)
    // A blank line separates the message from the number. The 56 dp side padding makes this text
    // narrower than the headline.
    Text(
      stringResource(R.string.dancard_exist_text) + "\n\n" + formattedNumber,
      Modifier.padding(horizontal = 56.dp),
      color = OKTheme.colors.appColors.bodyText,
      style = OKTheme.typography.body,
      textAlign = TextAlign.Center
    )
    VSpacer(32.dp)
    // Both buttons take weight 1f, so they split the row width equally around the 11 dp gap.
    Row(
      Modifier.padding(horizontal = 24.dp),
      horizontalArrangement = Arrangement.spacedBy(11.dp, Alignment.CenterHorizontally),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Zero elevation removes this button's shadow. The change button keeps the default
      // elevation.
      Button(
        onClick = onConfirm,
        Modifier.weight(1f),
        colors = ButtonDefaults.buttonColors(
          backgroundColor = OKTheme.colors.appColors.buttonBackground,
          contentColor = OKTheme.colors.appColors.buttonContent
        ),
        shape = OKTheme.shapes.Medium,
        elevation = ButtonDefaults.elevation(
          defaultElevation = 0.dp
        ), contentPadding = PaddingValues(14.dp),
        content = { Text(stringResource(R.string.dancard_ok)) }
      )
      Button(
        onClick = onDismiss,
        Modifier.weight(1f),
        colors = ButtonDefaults.buttonColors(
          backgroundColor = OKTheme.colors.primaryColors.hintPurple,
          contentColor = OKTheme.colors.appColors.secondaryButtonContent
        ),
        shape = OKTheme.shapes.Medium,
        contentPadding = PaddingValues(14.dp),
        content = { Text(stringResource(R.string.dancard_change)) }
      )
    }
  }
}
