@file:JvmName("OKToastButtonKt")

package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.theme.OKThemeLocals

/**
 * Toast-style card with 12 dp rounded corners and no elevation. backgroundColor is the card's
 * colour and contentColor is handed to the content (label and info icon) with text and onClick.
 */
@Composable
@JvmName("OKToastButton")
fun OKToastButton(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = OKThemeLocals.LocalAppCviColors.current.Mint100,
    contentColor: Color = OKThemeLocals.LocalAppCviColors.current.Indigo100,
    onClick: () -> Unit,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        backgroundColor = backgroundColor,
        elevation = 0.dp,
        content = ToastButtonContent(text, contentColor, onClick),
    )
}
