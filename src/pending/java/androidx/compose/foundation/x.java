package androidx.compose.foundation;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

/**
 * Function1 whose only field, a, picks the static call that receives the argument. Nothing else is
 * captured.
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
                return ImageKt$Image$1$1.a((Placeable.PlacementScope) argument);
            case 1:
                return MagnifierNode$onAttach$1.b((Long) argument);
            case 2:
                return AndroidExternalSurface_androidKt.b((SurfaceView) argument);
            case 3:
                return AndroidExternalSurface_androidKt.c((Context) argument);
            case 4:
                return AndroidExternalSurface_androidKt.f((TextureView) argument);
            case 5:
                return BorderKt.b((ContentDrawScope) argument);
            case 6:
                return OverscrollKt.a((CompositionLocalAccessorScope) argument);
            case 7:
                return ProgressSemanticsKt.b((SemanticsPropertyReceiver) argument);
            default:
                return ScrollState.c((Integer) argument);
        }
    }
}
