/*
 * Shows the sponsor page as a data-bound layout inside Compose, giving the binding the view model
 * and a shared back-press callback. The callback is enabled only while the view model's sponsor
 * dialog is visible, because an observer on that flag updates it. It stays registered with the
 * dispatcher only while this composable is in the composition.
 */
package app.sponsor

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.databinding.Observable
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
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // One callback while the page is shown, removed with it; it takes back presses only while the
    // sponsor dialog is open (back closes the dialog), so otherwise back leaves the page.
    val backCallback = remember(viewModel) {
        // The callback starts with the dialog's current visibility, since the observer below
        // reacts only to later changes.
        object : OnBackPressedCallback(viewModel.sponsorDialog.visible.get()) {
            override fun handleOnBackPressed() = viewModel.backPressed()
        }
    }
    // Keyed on the dispatcher and the callback, so a new dispatcher removes the old registration
    // before adding the callback again.
    DisposableEffect(dispatcher, backCallback) {
        val visibility = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                backCallback.isEnabled = viewModel.sponsorDialog.visible.get()
            }
        }
        viewModel.sponsorDialog.visible.addOnPropertyChangedCallback(visibility)
        // With no dispatcher owner, the callback is never registered, but it still tracks
        // visibility.
        dispatcher?.addCallback(backCallback)
        onDispose {
            viewModel.sponsorDialog.visible.removeOnPropertyChangedCallback(visibility)
            backCallback.remove()
        }
    }

    // Hosts the data-bound sponsor layout inside the composition
    qf_2.a(
        modifier
            .statusBarsPadding()
            .fillMaxSize(),
        { binding: ActivitySponsorBinding ->
            binding.viewModel = viewModel
            viewModel.initializeFromContext(binding.root.context)

            // The binding gets the same callback instance that the dispatcher holds.
            binding.onBackPressCallback = backCallback
        },
        R.layout.activity_sponsor,
    )
}
