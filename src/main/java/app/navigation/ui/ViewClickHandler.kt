/*
 * Click listener used by both bindings: kind 0 logs, toggles viewState.selected and dispatches
 * MapMoved; any other kind dispatches MapCleared.
 */
package app.navigation.ui

import android.view.View
import androidx.camera.camera2.internal.r0_2
import app.logging2.Logger2.AutoStartLogger
import app.jalvorio.MapCleared
import app.jalvorio.MapMoved
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel

class ViewClickHandler(@JvmField val kind: Int) : View.OnClickListener {

    @JvmField
    var viewModel : JalvoRioMapViewModel? = null

    override fun onClick(view : View) {
        when (kind) {
            0 -> {
                AutoStartLogger.log(r0_2.i(viewModel!!.logTag, "onTrackUserClicked"))
                // viewModel must be set before any click, since each branch dereferences it with
                // !!.
                viewModel!!.viewState.selected.set(!viewModel!!.viewState.selected.get())
                viewModel!!.mapInteractor.dispatchEvent(MapMoved())
            }
            else -> viewModel!!.mapInteractor.dispatchEvent(MapCleared())
        }
    }
}
