/*
 * Front-page card option that passes the first and second values of AddCardState to CardItemLayout
 * as its icon and title. Taps go to onClick.
 */
package app.dranovan.frontpage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cardicon.CardItemLayout

@Composable
fun DankortFrontPage(
    modifier: Modifier,
    onClick: () -> Unit
){
    CardItemLayout(
        onClick = onClick,
        icon = AddCardState.first,
        title = AddCardState.second,
        modifier = modifier
    )
}
