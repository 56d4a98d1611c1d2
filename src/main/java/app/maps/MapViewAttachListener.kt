package app.maps

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * While the map view is attached, its observer follows the lifecycle of the screen that holds the
 * view; on detach it stops following and the map goes back to created.
 */
class MapViewAttachListener(
    private val lifecycleObserver: MapViewLifecycleObserver,
) : View.OnAttachStateChangeListener {

    private var lifecycle: Lifecycle? = null

    override fun onViewAttachedToWindow(mapView: View) {
        // An attached map view always sits under a lifecycle owner (its activity or fragment).
        val lifecycle = mapView.findViewTreeLifecycleOwner()!!.lifecycle
        this.lifecycle = lifecycle
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun onViewDetachedFromWindow(mapView: View) {
        lifecycle?.removeObserver(lifecycleObserver)
        lifecycle = null
        lifecycleObserver.moveToBaseState()
    }
}
