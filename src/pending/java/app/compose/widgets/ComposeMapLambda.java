package app.compose.widgets;

import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import kotlinx.collections.immutable.ImmutableList;
import fx.ListExtensions;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 and 1 report whether the scroll offset is past threshold. Kind 0 compares in pixels and
 * kind 1 in dp. The other kinds build map options where threshold is the camera zoom.
 */
public final class ComposeMapLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final float threshold;

    public ComposeMapLambda(float f, int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.threshold = f;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Density density = (Density) this.first;
                ScrollState scrollState = (ScrollState) this.second;
                float px = density.toPx_0680j_4(this.threshold);
                return scrollState.getValue() > px;
            case 1:
                float dp = ((Density) this.first).toDp_u2uoSUM(((ScrollState) this.second).getValue());
                return Dp.compareTo_0680j_4_2(dp, this.threshold) > 0;
            default:
                LatLng latLng = (LatLng) this.first;
                ImmutableList chartItemList = (ImmutableList) this.second;
                GoogleMapOptions googleMapOptions = new GoogleMapOptions();
                googleMapOptions.k = Boolean.TRUE;
                if (latLng == null) {
                    // Used when no position was given.
                    latLng = (LatLng) ListExtensions.itemOf(chartItemList);
                }

                float f = 0.0f;
                // The arguments are target, zoom, tilt and bearing. Tilt and bearing are zero.
                googleMapOptions.d = new CameraPosition(latLng, this.threshold, f, f);
                return googleMapOptions;
        }
    }

    /**
     * Always creates kind 1.
     */
    public ComposeMapLambda(Density density, float threshold, ScrollState scrollState) {
        this.kind = 1;
        this.first = density;
        this.threshold = threshold;
        this.second = scrollState;
    }
}
