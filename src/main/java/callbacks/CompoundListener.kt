package callbacks

import android.graphics.Rect
import androidx.car.app.SurfaceCallback
import androidx.car.app.SurfaceContainer
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding4.CardDetailBinding
import app.databinding4.CardSettingsBinding
import app.databinding4.CardSettingsBinding2
import app.databinding4.CardSwitchBinding
import app.databinding4.EditTextBinding
import app.databinding4.FavoriteLocationFormBinding
import app.evcharging.map.EVChargerMapScreen

/**
 * Surface callbacks of a car screen: the charger map screen passes kind 18, the host's surface
 * and visible area are kept on the screen and the map is drawn on the surface. As a text field's
 * two-way binding (kinds 9, 10, 11, 12, 13 and 14) it writes the field's text, or kind 9's and 11's
 * switch state, back into the bound model.
 */
class CompoundListener(private val target: Any, private val kind: Int) : SurfaceCallback, InverseBindingListener {

    /**
     * Kind 13: the coop card's code field into the card's codeInput; any other kind: the card
     * settings' email field into the view model's email. A null model or holder drops the text.
     */
    override fun onChange() {
        when (kind) {
            9 -> {
                // Kind 9: the demo card's switch into the demo state's isDemoActive.
                val binding = target as CardSwitchBinding
                binding.model?.isDemoActive?.set(binding.switchView.isChecked)
            }
            10 -> {
                // Kind 10: the favourite-location form's type field into the form model's
                // typeString.
                val binding = target as FavoriteLocationFormBinding
                val text = TextViewBindingAdapter.getTextString(binding.inputView)
                binding.mFieldModel?.typeString?.set(text)
            }
            11 -> {
                // Kind 11: the favourite-location card's notification switch into the detail view
                // model's notificationObservable.
                val binding = target as CardSettingsBinding
                binding.viewModel?.notificationObservable?.set(binding.switchView!!.isChecked)
            }
            12 -> {
                // Kind 12: the payment card details' title field into the card's indexText.
                val binding = target as CardDetailBinding
                val text = TextViewBindingAdapter.getTextString(binding.txtTitle)
                binding.item?.indexText?.set(text)
            }
            13 -> {
                val binding = target as EditTextBinding
                val text = TextViewBindingAdapter.getTextString(binding.secondInput)
                binding.item?.codeInput?.set(text)
            }
            else -> {
                val binding = target as CardSettingsBinding2
                val text = TextViewBindingAdapter.getTextString(binding.secondField)
                binding.viewModel?.email?.set(text)
            }
        }
    }

    override fun onSurfaceAvailable(surfaceContainer: SurfaceContainer) {
        val screen = target as EVChargerMapScreen
        // Kept so that a later start can rebuild the map on the same surface.
        screen.surfaceContainer = surfaceContainer
        EVChargerMapScreen.attachSurface(screen, surfaceContainer)
    }

    override fun onVisibleAreaChanged(visibleArea: Rect) {
        val screen = target as EVChargerMapScreen
        // The camera frames the charger and the user within this area.
        screen.visibleBounds = visibleArea
        screen.moveCamera(false)
    }

    override fun onSurfaceDestroyed(surfaceContainer: SurfaceContainer) {
        val screen = target as EVChargerMapScreen
        // Without a virtual display the next start registers this callback again.
        screen.presentation?.dismiss()
        screen.presentation = null
        screen.virtualDisplay?.release()
        screen.virtualDisplay = null
        screen.surfaceContainer = null
    }
}
