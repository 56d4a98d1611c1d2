package shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.showLoadingScreen

@Composable
private fun LazyItemScope.renderItem() {
    // Fills the enclosing list's viewport height, not just this item's content height.
    showLoadingScreen(
        modifier = Modifier.fillParentMaxHeight(),
        bottomPadding = 48.dp
    )
}
