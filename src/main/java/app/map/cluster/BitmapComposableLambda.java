/*
 * Stores one marker-drawing call as a two-argument Kotlin function that takes a Composer, so the
 * call can be run later. The constructor fixes the mode. The one taking the bitmap first sets mode
 * 0, and invoke then runs smallMarker. The one taking the modifier first sets mode 1, and invoke
 * then runs largeMarker. Each constructor's parameter order matches the argument order of the
 * marker call it leads to.
 */
package app.map.cluster;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BitmapComposableLambda implements Function2 {
    public final Bitmap bitmap;
    public final int changed;
    public final String contentDescription;
    public final int mode;
    public final Modifier modifier;

    public BitmapComposableLambda(Bitmap bitmap, String contentDescription, Modifier clickOverlay, int changed) {
        this.mode = 0;
        this.bitmap = bitmap;
        this.contentDescription = contentDescription;
        this.modifier = clickOverlay;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Any mode other than 0 takes the large-marker branch. The second argument must be an
        // Integer or the cast throws ClassCastException, but its value is never read.
        switch (i) {
            case 0:
                AccessGroupMapMarkersKt.smallMarker(this.bitmap, this.contentDescription, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
            default:
                AccessGroupMapMarkersKt.largeMarker(this.modifier, this.bitmap, this.contentDescription, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
        }
    }

    public BitmapComposableLambda(Modifier modifier, Bitmap bitmap, String selectedTabIndex, int changed) {
        this.mode = 1;
        this.modifier = modifier;
        this.bitmap = bitmap;
        this.contentDescription = selectedTabIndex;
        this.changed = changed;
    }
}
