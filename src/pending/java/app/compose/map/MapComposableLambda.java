package app.compose.map;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * This restart callback keeps every LiteMap argument. The changed bits are spread over two ints
 * because there are so many parameters.
 */
public final class MapComposableLambda implements Function2 {
    public final int kind;
    public final Function4 content;
    public final int defaultFlags;
    public final boolean enabled;
    public final ImmutableList first;
    public final List markers;
    public final LatLng latLng;
    public final float zoom;
    public final PaddingValues padding;
    public final Modifier modifier;
    public final long color;
    public final GeoJsonData2 geoJsonData;
    public final int changedFlags2;
    public final int changedFlags;
    public final Integer tag;
    public final Function1 onCameraMove;
    public final Function1 onMarkerClick;
    public final ImmutableList second;

    /**
     * The parameter order matches the LiteMap call, not the order in which the fields are
     * declared.
     */
    public MapComposableLambda(
        ImmutableList first,
        Modifier modifier,
        ImmutableList second,
        LatLng latLng,
        float zoom,
        boolean enabled,
        PaddingValues padding,
        Function1 onCameraMove,
        long color,
        Function1 onMarkerClick,
        Integer tag,
        GeoJsonData2 geoJsonData,
        List markers,
        Function4 content,
        int changedFlags,
        int changedFlags2,
        int defaultFlags,
        int kind) {
        super();
        this.kind = kind;
        this.first = first; this.modifier = modifier; this.second = second; this.latLng = latLng; this.zoom = zoom; this.enabled = enabled; this.padding = padding; this.onCameraMove = onCameraMove; this.color = color; this.onMarkerClick = onMarkerClick; this.tag = tag; this.geoJsonData = geoJsonData; this.markers = markers; this.content = content; this.changedFlags = changedFlags; this.changedFlags2 = changedFlags2; this.defaultFlags = defaultFlags;
    }

    public Object invoke(Object composerArg, Object changedArg) {
        // Both branches make the same LiteMap call, so the value of kind does not change the
        // result.
        switch (this.kind) {
        case 0: {
            Composer composer = (Composer) composerArg;
            ((java.lang.Integer) changedArg).intValue();
            // Only the first flags word gets bit 0, the forced bit. The second word goes through
            // updateChangedFlags as it was captured.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
            LiteMapKt.LiteMap(this.first, this.modifier, this.second, this.latLng, this.zoom, this.enabled, this.padding, this.onCameraMove, this.color, this.onMarkerClick, this.tag, this.geoJsonData, this.markers, this.content, composer, flags, flags2, this.defaultFlags);
            return Unit.INSTANCE;
        }
        default: {
            Composer composer = (Composer) composerArg;
            ((java.lang.Integer) changedArg).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
            LiteMapKt.LiteMap(this.first, this.modifier, this.second, this.latLng, this.zoom, this.enabled, this.padding, this.onCameraMove, this.color, this.onMarkerClick, this.tag, this.geoJsonData, this.markers, this.content, composer, flags, flags2, this.defaultFlags);
            return Unit.INSTANCE;
        }
        }
    }
}
