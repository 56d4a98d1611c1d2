/*
 * Wraps Material 3 buttons with app-theme defaults. BasicColoredButton turns a single color into
 * ButtonColors and passes everything to BasicButton, which forwards it to Material's Button. Both
 * default to AppShapes.current.Medium and to padding of 24.dp horizontally and 5.dp vertically.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Button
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
fun BasicButton(
  onClick: () -> Unit,
  modifier: Modifier,
  enabled: Boolean = true,
  shape: Shape = AppShapes.current.Medium,
  colors: ButtonColors,
  elevation: ButtonElevation = ButtonDefaults.buttonElevation(),
  contentPadding: PaddingValues = PaddingValues(24.dp, 5.dp),
  content: @Composable RowScope.() -> Unit
) {
  // Arguments go to Material's Button by position, so the two nulls fill its border and
  // interactionSource slots; reordering would shift every later argument. defaultMinSize(1.dp,
  // 1.dp) sets a minimum only where the parent leaves it unconstrained.
  Button(onClick, modifier.defaultMinSize(1.dp, 1.dp), enabled, shape, colors, elevation, null, contentPadding, null, content)
}

@Composable
fun BasicColoredButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  shape: Shape = AppShapes.current.Medium,
  color: Color = Color(AccentColors.Accent.toULong()),
  contentPadding: PaddingValues = PaddingValues(24.dp, 5.dp),
  content: @Composable RowScope.() -> Unit
) {
  // Only the container color is set; the content and disabled colors keep Material's defaults, and
  // elevation keeps BasicButton's default.
  BasicButton(onClick, modifier, enabled, shape, ButtonDefaults.buttonColors(color), contentPadding = contentPadding, content = content)
}
