/*
 * Front-page card option that gives CardItemLayout the first and second values of ChargingState as
 * its icon and title, and forwards taps to onClick.
 */
package app.dranovan.frontpage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cardicon.CardItemLayout

@Composable
fun VisaMasterCardFrontPage(
    modifier: Modifier,
    onClick: () -> Unit
){
    CardItemLayout(
        onClick = onClick,
        icon = ChargingState.first,
        title = ChargingState.second,
        modifier = modifier
    )
}
