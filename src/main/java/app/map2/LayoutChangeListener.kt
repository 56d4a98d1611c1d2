package app.map2

import android.view.View
import shape.dk.okbil.pages.find.MapViewModel

/**
 * Kind 0: the find page's map controls were laid out; they span the map, so their height is the
 * map height that the route zooms weigh the info card against.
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
        (viewModel as MapViewModel).mapStateDelegate.mapHeight.set(view.height.toDouble())
    }
}
