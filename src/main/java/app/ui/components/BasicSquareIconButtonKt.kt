/*
 * Provides an icon button that reuses BasicButton with the accent color and an even 5.dp padding
 * on every side, in place of the 24.dp by 5.dp default.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.AccentColors
import app.theme.AppShapes

@Composable
fun BasicSquareIconButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  shape: Shape = AppShapes.current.Medium,
  colors: ButtonColors = ButtonDefaults.buttonColors(Color(AccentColors.Accent.toULong())),
  elevation: ButtonElevation = ButtonDefaults.buttonElevation(),
  contentPadding: PaddingValues = PaddingValues(5.dp,5.dp),
  content: @Composable RowScope.() -> Unit
) {
  // The arguments are positional and follow BasicButton's parameter order. The square look comes
  // only from the even padding, not from any size constraint.
  BasicButton(onClick, modifier, enabled, shape, colors, elevation, contentPadding, content)
}
