/*
 * Renders a pill-shaped button with the theme's container colour, a faint black shadow and a text
 * label, passing clicks to onClick.
 */
package sponsor.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components.buildAdvancedShadow
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun SponsorButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The shadow is added to the caller's modifier at 5% black with a 20.dp blur.
    Button(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = OKTheme.okCviColors.buttonContainer
        ),
        shape = RoundedCornerShape(40.dp),
        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 1.dp),
        modifier= modifier.buildAdvancedShadow(
            color = Color.Black,
            alpha = 0.05f,
            borderRadius = 50.dp,
            blurRadius = 20.dp,
        )
    ) {
        // The label takes its colour and text style from the Button's content defaults.
        Text(
            text = text
        )
    }
}
