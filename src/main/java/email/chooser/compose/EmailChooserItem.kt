/*
 * Draws one entry of the email chooser as a clickable row, with the app icon followed by its
 * title. The caller's modifier comes first, then 12dp of outer padding, then the click handler
 * with a ripple. Inside, a row with 6dp of padding centres the 50dp icon and the text vertically.
 */
package email.chooser.compose

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import app.theme.AppFonts

@Composable
fun ChooserItem(drawable: Drawable, title: String, onClick: () -> Unit, modifier: Modifier) {

    Box(
        modifier = modifier
            .padding(12.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick
            )
    ) {
        Row(
            modifier = Modifier.padding(6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                bitmap = drawable.toBitmap().asImageBitmap(),
                modifier = Modifier.size(50.dp),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Uses a 16sp primary font at regular weight with a 19sp line height.
            Text(
                text = title,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.Primary,
                    lineHeight = 19.sp
                )
            )
        }
    }
}
