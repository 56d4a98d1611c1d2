package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart lambda for popoverHeaderRightClose, replaying the captured arguments.
 */
public final class AnimatedLambda implements Function2 {
    public final int changed;
    public final int changed1;
    public final Function3 content;
    public final int flags;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean visible;
    public final boolean enabled;
    public final int size;
    public final float width;
    public final float height;
    public final long color;

    public AnimatedLambda(Function0 function0, Modifier modifier, boolean z, boolean z2, int i, Function3 function3, float f, float f2, long j, int i2, int i3, int i4) {
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.visible = z2;
        this.size = i;
        this.content = function3;
        this.width = f;
        this.height = f2;
        this.color = j;
        this.changed = i2;
        this.changed1 = i3;
        this.flags = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first changed word gets the force bit. The second is just normalised.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        Function0 function0 = this.onClick;
        Modifier modifier = this.modifier;
        // Arguments must match popoverHeaderRightClose's order, and flags is passed unchanged.
        PopupHeader.popoverHeaderRightClose(function0, modifier, this.enabled, this.visible, this.size, this.content, this.width, this.height, this.color, composer, updateChangedFlags, updateChangedFlags2, this.flags);
        return Unit.INSTANCE;
    }
}
