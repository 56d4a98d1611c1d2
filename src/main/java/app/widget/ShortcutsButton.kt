/*
 * Draws a shortcut as a colored circle holding a white icon, with a label centered beneath it.
 * Colors come in as values, while text and drawable are resource ids resolved at composition, so
 * both must name existing resources.
 */
package app.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ShortcutsButton(
    buttonColor: Color,
    text: Int,
    textColor: Color,
    drawable: Int,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The circle is fixed at 45 dp. With 10 dp of padding on each side, the icon gets 45 − 2 ×
        // 10 = 25 dp square.
        Card(
            modifier = Modifier.size(45.dp),
            shape = CircleShape,
            backgroundColor = buttonColor,
        ) {
            // The icon fills the circle less 10 dp on each side, tinted white.
            Icon(painterResource(drawable), "", Modifier.fillMaxSize().padding(10.dp), Color.White)
        }

        // Fixed 7 dp gap between the circle and the label.
        Spacer(Modifier.height(7.dp))

        // The label's size is fixed at 15 sp, and only its color comes from the caller.
        Text(
            text = stringResource(id = text),
            style = TextStyle(color = textColor, fontSize = 15.sp)
        )
    }
}
