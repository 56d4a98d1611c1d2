package app.sponsor

import androidx.activity.addCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.google.android.gms.internal.mlkit_vision_barcode.qf_2

import dk.ok.android.obrono.R
import app.databinding4.ListToolbarBinding2 as ActivitySponsorBinding

@Composable
fun SponsorScreen(
    modifier: Modifier = Modifier,
    viewModel: SponsorSupportViewModel = hiltViewModel(),
) {
    // Null when no back-press dispatcher owner is in the composition. Then no back callback is
    // registered and the binding's callback stays null.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Hosts the data-bound sponsor layout inside the composition
    qf_2.a(
        modifier
            .statusBarsPadding()
            .fillMaxSize(),
        { binding: ActivitySponsorBinding ->
            binding.viewModel = viewModel
            viewModel.initializeFromContext(binding.root.context)

            // The added callback starts enabled, so system back goes to backPressed instead of the
            // default handling while it is registered.
            binding.onBackPressCallback = dispatcher?.addCallback {
                viewModel.backPressed()
            }
        },
        R.layout.activity_sponsor,
    )
}
