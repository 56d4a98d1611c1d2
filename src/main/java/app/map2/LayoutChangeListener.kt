package app.map2

import android.view.View
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel
import shape.dk.okbil.pages.find.MapViewModel

/**
 * Kind 0: the find page's map controls were laid out; they span the map, so their height is the
 * map height that the route zooms weigh the info card against. Kind 1: the route planner's map
 * container was laid out; once it had a size before (not its first layout), the map region is
 * fitted again around the pinned point of interest.
 */
class LayoutChangeListener(private val view: View, val kind: Int, private val viewModel: Any) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            1 -> (viewModel as JalvoRioMapViewModel).adjustRegionIfNeeded(oldRight - oldLeft == 0 && oldBottom - oldTop == 0)
            else -> (viewModel as MapViewModel).mapStateDelegate.mapHeight.set(view.height.toDouble())
        }
    }
}
