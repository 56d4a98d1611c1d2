/*
 * Wraps the EVMapOverlay composable in an Android View so it can be placed in classic layouts.
 */
package shape.dk.okbil.pages.find.ev_charging.overlay

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import composeview.ViewModelComposeView
import shape.dk.okbil.pages.find.MapViewModel

class EVMapOverlayView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewModelComposeView(context, attrs, defStyleAttr) {

  @Composable
  override fun Content() {
    // Nothing renders while no view model is attached, and a view model of another type fails the
    // cast.
    val viewModel = viewModel as MapViewModel?
    viewModel?.let {
      EVMapOverlay(it)
    }
  }
}
