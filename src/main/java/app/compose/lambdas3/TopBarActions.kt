package app.compose.lambdas3

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Navigation icon of the top bar: a back button aligned to the start of its slot
@Composable
fun TopBarActions(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The box takes the caller's fixed slot size and keeps the back button against the start edge
    // instead of centring it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        IconButton(
            onClick = { onClick() }
        ) {
            // A null content description gives accessibility services no label from this icon.
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
    }
}
