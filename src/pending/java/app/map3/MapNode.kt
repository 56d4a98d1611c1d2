package app.map3

import android.os.RemoteException
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.map3.e_2
import app.map3.l0_2
import app.map3.v0

class MapNode(
    val map: m8.o,
    cameraPositionState: e_2,
    contentDescription: String?,
    density: Density,
    layoutDirection: LayoutDirection,
    contentPadding: PaddingValues,
) : l0_2 {
    var density: Density = density
    var layoutDirection: LayoutDirection = layoutDirection
    var cameraPositionState: e_2

    init {
        // Padding is applied and the camera state is bound to map before the state is stored. b()
        // and onRemoved() unbind it with null.
        v0.a(this, map, contentPadding)
        cameraPositionState.b(map)
        if (contentDescription != null) {
            map.k(contentDescription)
        }
        this.cameraPositionState = cameraPositionState
    }

    override fun a() {
        val idleListener = CameraIdleListener(this, 0)
        val map = this.map
        map.p(idleListener)
        val moveStartedListener = CameraMoveListener(this)
        val delegate: com.google.android.gms.internal.location.a_2 = map.a
        try {
            val wrapper = m8.t(moveStartedListener)
            val parcel = delegate.K()
            g8.j.d(parcel, wrapper)
            // The move-started listener is registered through binder code 98. A RemoteException is
            // rethrown unchecked as RuntimeRemoteException.
            delegate.M(98, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // r and q each receive their own CameraMoveListener instance.
        map.r(CameraMoveListener(this))
        map.q(CameraMoveListener(this))
    }

    override fun b() {
        cameraPositionState.b(null)
    }

    override fun onRemoved() {
        cameraPositionState.b(null)
    }
}
