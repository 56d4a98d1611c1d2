/*
 * Composable that passes the activity_favorite_locations layout, a full-size modifier padded below
 * the status bar, and a binding callback to qf_2.a. The callback sets the Hilt view model and the
 * back-press dispatcher as binding variables.
 */
package app.favoritelocations

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.databinding.ViewDataBinding
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.google.android.gms.internal.mlkit_vision_barcode.qf_2

import dk.ok.android.obrono.BR
import dk.ok.android.obrono.R

@Composable
fun FavoriteLocationsScreen(
    modifier: Modifier = Modifier,
    viewModel: FavoriteLocationsViewModel = hiltViewModel(),
) {
    // Null when no dispatcher owner is provided, and passed on to the binding as it is.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    qf_2.a(
        modifier
            .statusBarsPadding()
            .fillMaxSize(),
        remember(viewModel, onBackPressedDispatcher) {
            { binding: ViewDataBinding ->
                binding.setVariable(BR.viewModel, viewModel)
                binding.setVariable(BR.onBackPressedDispatcher, onBackPressedDispatcher)
            }
        },
        R.layout.activity_favorite_locations,
    )
}
