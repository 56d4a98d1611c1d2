/*
 * Collects the coroutine scope, map state supplier, viewport and UI callbacks that the search map
 * needs, all fixed at construction. clearSearch is the only operation: it logs and hands a
 * DispatchingSuspendLambda to the launcher in this scope. That lambda receives this delegate, so
 * the launched work can reach the fields held here.
 */
package app.parking.search;

import android.graphics.Rect;

import app.coroutines.DispatchingSuspendLambda;
import app.logging2.Logger2;

import coroutinescope.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import shape.dk.okbil.pages.find.MapViewModelSupplier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class EvSearchMapDelegate {

    private static final CameraStateInit Companion = new CameraStateInit();

    /**
     * Scope in which clearSearch launches its work.
     */
    public final CoroutineScope scope;
    public final Function0 onSearchStart;
    public final Function0 onSearchEnd;
    public final MapViewModelSupplier mapState;
    public final Function0 onSearchCleared;
    public final Function1 onResultSelected;
    public final Function0 onMapReady;
    /**
     * Four-argument callbacks. Their argument meaning is defined by whoever supplies them.
     */
    public final Function4 cameraUpdate;
    public final Function4 markerUpdate;
    public final Rect viewport;

    public EvSearchMapDelegate(
            CoroutineScope scope,
            Function0 onSearchStart,
            Function0 onSearchEnd,
            MapViewModelSupplier mapState,
            Function0 onSearchCleared,
            Function1 onResultSelected,
            Function0 onMapReady,
            Function4 cameraUpdate,
            Function4 markerUpdate,
            Rect viewport
    ) {

        this.scope = scope;
        this.onSearchStart = onSearchStart;
        this.onSearchEnd = onSearchEnd;
        this.mapState = mapState;
        this.onSearchCleared = onSearchCleared;
        this.onResultSelected = onResultSelected;
        this.onMapReady = onMapReady;
        this.cameraUpdate = cameraUpdate;
        this.markerUpdate = markerUpdate;
        this.viewport = viewport;
    }

    /**
     * Passes kind 22 and this delegate to DispatchingSuspendLambda, with the main dispatcher. The
     * method does not wait for the launched work and returns nothing. Only mainDispatcher is
     * passed on.
     */
    public final void clearSearch() {
        Logger2.instance.log("[EVSearchMapDelegate] onSearchCleared");
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        CoroutineLauncher.launch(this.scope, mainDispatcher, null, (Function2) new DispatchingSuspendLambda( this, null, 22), 2);
    }

}
