package dk.brarono.profile.vehicles.screens.create

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.okbilistkit.R

/**
 * The search field's clear button: the 14 dp close icon (described by the delete string), shown
 * only while [isVisible]; a tap calls [onClearSearchClicked].
 */
@Composable
fun AddVehicleTrailingIcon(isVisible: Boolean, onClearSearchClicked: () -> Unit) {
    if (isVisible) {
        IconButton(onClick = onClearSearchClicked) {
            Image(
                painter = painterResource(dk.ok.android.obrono.R.drawable.ic_close_gray),
                contentDescription = stringResource(R.string.delete),
                modifier = Modifier.size(14.dp),
            )
        }
    }
}
