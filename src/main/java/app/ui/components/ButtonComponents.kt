/*
 * Three composables that draw full-width Material 3 buttons in the app's colours and shapes. The
 * two green variants take their container colours from different theme sources: one from
 * AppTheme.brandCviColors, the other from the LocalThemeColors composition local.
 * greenButtonWithText builds its own label through ButtonContentLambda, while the other two render
 * caller-supplied content.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.designsystem.appCviColors
import app.designsystem.appShapes
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme
import app.theme.ThemeLocals.LocalThemeColors
import app.ui.warning.ButtonContentLambda

/**
 * Full-width green button with a text label; the label colour depends on [enabled].
 */
@Composable
fun greenButtonWithText(
    text: String,
    modifier: Modifier = Modifier,
    shape: Shape = AppTheme.shapes.Medium,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    isLoading: Boolean = false
) {
    // The label colour is picked here and passed to ButtonContentLambda, because the button
    // colours below do not set contentColor.
    val labelColor = if (enabled) AppTheme.appCviColors.LightText else AppTheme.appCviColors.DisabledText

    // Elevation drops from 4.dp to 2.dp while pressed and rises to 6.dp while hovered.
    val elevation = ButtonDefaults.buttonElevation(
        defaultElevation = 4.dp,
        pressedElevation = 2.dp,
        hoveredElevation = 6.dp
    )

    val button = AppTheme.brandCviColors

    // A disabled button shows the InputBorder colour as its container, and its label switches to
    // DisabledText through labelColor.
    val colors = ButtonDefaults.buttonColors(
        containerColor = button.green,
        disabledContainerColor = AppTheme.appCviColors.InputBorder
    )

    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp),
        shape = shape,
        colors = colors,
        elevation = elevation
    ) {
            // ButtonContentLambda returns a composable lambda, which is called at once with the
            // button's RowScope as its receiver.
            ButtonContentLambda(1, labelColor, text, isLoading)(this)


    }
}

@Composable
fun greenButtonWithContent(
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val elevation = ButtonDefaults.buttonElevation(
        defaultElevation = 4.dp,
        focusedElevation = 6.dp,
        hoveredElevation = 6.dp
    )

    // These colours are read from the composition local, so they follow whichever theme colours
    // are provided higher in the tree.
    val button = LocalThemeColors.current.ctaColors
    val ui = LocalThemeColors.current.uiColors

    // contentColor is set here because callers supply their own content, which picks up the
    // button's content colour.
    val colors = ButtonDefaults.buttonColors(
        containerColor = button.Primary,
        contentColor = AppTheme.appCviColors.LightText,
        disabledContainerColor = ui.Disabled
    )

    val shapes = AppTheme.shapes

    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp),
        shape = shapes.Medium,
        colors = colors,
        elevation = elevation
    ) {
        content()
    }
}


@Composable
fun whiteButton(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    content: @Composable () -> Unit
) {
    // This button sets no elevation and no minimum height, and it reads shapes and colours from
    // MaterialTheme rather than AppTheme.
    val shape = MaterialTheme.appShapes.Medium
    val colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.appCviColors.LightSurface,
        contentColor = MaterialTheme.appCviColors.Blue500
    )
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier
            .fillMaxWidth(),
        shape = shape,
        colors = colors
    ) {
            content()


    }
}
