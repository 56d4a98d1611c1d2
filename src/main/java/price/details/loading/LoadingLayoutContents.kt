package price.details.loading

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Brush
import shape.dk.okbil.pages.find.parking.popover.productselection.ComposableLambdaDispatcher

/**
 * The loading layout's shimmer contents, each built once and shared: the header bars, and the
 * column of three price detail rows.
 */
object LoadingLayoutContents {
    val loadingSectionContent =
        composableLambdaInstance(827680315, false, ComposableLambdaDispatcher(20)) as @Composable (() -> Brush) -> Unit

    val priceDetailsContent =
        composableLambdaInstance(-1623492793, false, ComposableLambdaDispatcher(21)) as @Composable (() -> Brush) -> Unit
}
