package app.dranovan.frontpage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cardicon.cardItemLayout

@Composable
fun VisaMasterCardFrontPage(
    modifier: Modifier,
    onClick: () -> Unit
){
    // The card content comes from ChargingState. Only the click action and modifier are passed in.
    cardItemLayout(
        onClick = onClick,
        first = ChargingState.first,
        second = ChargingState.second,
        modifier = modifier
    )
}
