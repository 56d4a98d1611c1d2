package app.dranovan.frontpage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cardicon.cardItemLayout

@Composable
fun DankortFrontPage(
    modifier: Modifier,
    onClick: () -> Unit
){
    // The card content comes from AddCardState. Only the click action and modifier are passed in.
    cardItemLayout(
        onClick = onClick,
        first = AddCardState.first,
        second = AddCardState.second,
        modifier = modifier
    )
}
