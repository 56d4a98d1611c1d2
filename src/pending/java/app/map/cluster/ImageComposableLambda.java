package app.map.cluster;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for StaticMap. Both mode values make the same call, so mode does not change
 * behaviour.
 */
public final class ImageComposableLambda implements Function2 {
    public final int changed;
    public final int mode;
    public final String bikeName;
    public final Bitmap bitmap;
    public final ImmutableList chartState;
    public final Modifier modifier;

    /**
     * Parameter names do not match the fields: selectedTabIndex fills bikeName, mapsMlResultsState
     * fills bitmap, content fills chartState, onToggleBookmark fills modifier.
     */
    public ImageComposableLambda(String selectedTabIndex, Bitmap mapsMlResultsState, ImmutableList content, Modifier onToggleBookmark, int changed, int i) {
        this.mode = i;
        this.bikeName = selectedTabIndex;
        this.bitmap = mapsMlResultsState;
        this.chartState = content;
        this.modifier = onToggleBookmark;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // changed | 1 marks the restarted call as forced.
                AccessGroupStaticMap.StaticMap(this.bikeName, this.bitmap, this.chartState, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                AccessGroupStaticMap.StaticMap(this.bikeName, this.bitmap, this.chartState, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
