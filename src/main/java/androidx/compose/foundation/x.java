package androidx.compose.foundation;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 whose only field, a, picks the static call that receives the argument. Nothing else is
 * captured: the library's empty callbacks (the image's placement, the magnifier's frame, the
 * external surfaces' updates), the embedded surface's TextureView, the border's content-only draw,
 * the default overscroll factory, indeterminate progress semantics and ScrollState's restore.
 */
public final class x implements Function1 {
    public final int a;

    public x(int kind) {
        this.a = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The argument is cast per kind. Case 1 needs a boxed Long and the default needs a boxed
        // Integer, so passing the other boxed type throws ClassCastException. Any a above 7 or
        // below 0 reaches the default.
        switch (this.a) {
            case 0:
                // An image has no content to place.
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) argument;
                return Unit.INSTANCE;
            case 1:
                // The magnifier's frame wait needs nothing done with the frame time.
                long frameTimeNanos = (Long) argument;
                return Unit.INSTANCE;
            case 2:
                // AndroidExternalSurface's update of its SurfaceView changes nothing.
                SurfaceView surfaceView = (SurfaceView) argument;
                return Unit.INSTANCE;
            case 3:
                return new TextureView((Context) argument);
            case 4:
                // AndroidEmbeddedExternalSurface's update of its TextureView changes nothing.
                TextureView textureView = (TextureView) argument;
                return Unit.INSTANCE;
            case 5:
                ((ContentDrawScope) argument).drawContent();
                return Unit.INSTANCE;
            case 6:
                return AndroidOverscroll_androidKt.defaultOverscrollFactory((CompositionLocalAccessorScope) argument);
            case 7:
                SemanticsPropertiesKt.setProgressBarRangeInfo(
                        (SemanticsPropertyReceiver) argument, ProgressBarRangeInfo.Companion.getIndeterminate());
                return Unit.INSTANCE;
            default:
                return new ScrollState((Integer) argument);
        }
    }
}
