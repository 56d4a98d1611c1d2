/*
 * Map fragment that wraps the map's root frame in a MapTouchLayout and passes itself as the
 * MapTouchCallback. onCreateView returns the wrapper, but getView returns the inner frame, so
 * getView callers get the map frame without the touch layer. The cast in onCreateView requires the
 * superclass view to be a FrameLayout, or it throws.
 */
package dk.brarono.smartdirectionskit.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.bindings.AppContext
import com.google.android.gms.maps.SupportMapFragment
import mapview.CardActivator

class JalvoRioSupportMapFragment : SupportMapFragment(), MapTouchCallback {

    var mapHolder: CardActivator? = null
    internal lateinit var mTouchView: MapTouchLayout
    private var rootFrame: FrameLayout? = null

    override fun getView(): View? {
        return rootFrame
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootFrame = super.onCreateView(inflater, container, savedInstanceState) as FrameLayout
        mTouchView = MapTouchLayout(
            AppContext.context,
            this
        )
        mTouchView.addView(rootFrame)
        return mTouchView
    }
}
