/*
 * Draws the medium EV service icon at 32 dp, with a content description saying normal charging
 * speed for accessibility services.
 */
@file:JvmName("EVIconKt")

package ui.compose.resources

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import dk.brarono.okdevicekit.R

@Composable
fun EVIcon() {
    Image(painterResource(R.drawable.icon_service_ev_medium), "normal charging speed", Modifier.size(32.dp))
}
