/*
 * Wraps the Google map view in a TouchableWrapper so taps on the map are detected, then passes
 * each tap point to the listener set through setUpdateMapAfterUserInterection. The fragment is
 * itself the wrapper's listener and relays every point to the stored listener. A tap that arrives
 * before a listener is set is not relayed.
 */
package shape.dk.okbil.pages.find

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.di2.AppContextProvider

import com.google.android.gms.maps.SupportMapFragment

class OkSupportMapFragment : SupportMapFragment(), UpdateMapAfterUserInterection {

    private var updateMapAfterUserInterection: UpdateMapAfterUserInterection? = null
    var onDestroyViewCallback: (() -> Unit)? = null

    var mOriginalContentView: View? = null

    /**
     * Returns the inner map view, not the wrapper that onCreateView hands back as the fragment's
     * root.
     */
    override fun getView(): View? = mOriginalContentView

    lateinit var mTouchView: TouchableWrapper

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        mOriginalContentView = super.onCreateView(inflater, parent, savedInstanceState)
        // The wrapper is built with the application context from AppContextProvider. Because
        // mTouchView is lateinit, reading it before onCreateView throws.
        mTouchView = TouchableWrapper(AppContextProvider.getContext(), this)
        mTouchView.addView(mOriginalContentView)
        return mTouchView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyViewCallback?.invoke()
    }

    override fun onUpdateMapAfterUserInterection(point: Point) {
        updateMapAfterUserInterection?.onUpdateMapAfterUserInterection(point)
    }

    fun setUpdateMapAfterUserInterection(updateMapAfterUserInterection2: UpdateMapAfterUserInterection) {
        updateMapAfterUserInterection = updateMapAfterUserInterection2
    }
}
