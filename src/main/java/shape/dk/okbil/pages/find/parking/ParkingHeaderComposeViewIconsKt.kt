/*
 * Two private composables that show MiniParkingIcon in its inactive and active states.
 */
package shape.dk.okbil.pages.find.parking

import androidx.compose.runtime.Composable

@Composable
private fun inactiveMiniParkingIcon() {
    MiniParkingIcon(active = false)
}

@Composable
private fun activeMiniParkingIcon() {
    MiniParkingIcon(active = true)
}
