/*
 * Holds composable lambdas as singletons: a preview column that renders the loading composable
 * three times with different flag combinations, and a spacer for animated visibility content. Each
 * lambda calls a named function with its receiver scope, which that function does not use.
 */
package shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletons {
    @Composable
    fun invokePreviewColumnLambda(scope: ColumnScope) {
        // The boolean triples in these three calls equal the showLoading, showExtendedLoading and
        // showError values of LoadingState's Loading, ExtendedLoading and Error.
        SearchLocationsAndClustersLoading(
            true,
            false,
            false,
            "",
        )
        SearchLocationsAndClustersLoading(true, true, false, "")
        SearchLocationsAndClustersLoading(
            false,
            false,
            true,
            "4212",
        )
    }

    // Preview content showing the loading, extended loading and error variants
    internal val previewColumnLambda: @Composable ColumnScope.() -> Unit = {
        invokePreviewColumnLambda(this)
    }

    @Composable
    fun invokeAnimatedSpacerLambda(scope: AnimatedVisibilityScope) {
        // Adds a fixed 20 dp horizontal gap.
        Spacer(Modifier.width(20.dp))
    }

    internal val animatedSpacerLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        invokeAnimatedSpacerLambda(this)
    }
}
