package buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.brarono.common.designsystem.theme.OKTheme

/** A module's "next" button: its text on the green main-action button. */
object NextButtonLayout {

    /** The button is as wide as its text plus contentPadding; a tap runs onClick. */
    @Composable
    fun nextButton(
        text: String,
        contentPadding: PaddingValues,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Button(
            onClick = onClick,
            modifier = modifier,
            shape = OKTheme.shapes.Medium,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = OKTheme.okCviColors.primary,
                contentColor = OKTheme.colors.palette.greenButtonText,
            ),
            contentPadding = contentPadding,
        ) {
            Text(
                text = text,
                style = OKTheme.cviTypography.button,
                color = OKTheme.colors.palette.greenButtonText,
            )
        }
    }
}
