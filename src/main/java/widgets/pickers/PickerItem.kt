package widgets.pickers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import app.ui.components.indexToLetter
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * A marker's letter, "A" for index 0, as the list rows beside the map letter their stations. A
 * null index shows no letter.
 */
@Composable
fun PickerItem(index: Int?, fontSize: TextUnit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = indexToLetter(index),
            color = OKTheme.appCviColors.White,
            fontSize = fontSize,
            maxLines = 1,
        )
    }
}
