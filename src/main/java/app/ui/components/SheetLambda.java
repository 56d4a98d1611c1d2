/*
 * Replays a PopoverHeader call from stored arguments: a callback, a modifier, three booleans, an
 * int type, leading and trailing slots, a label, a content slot, two floats and a long colour. The
 * call's changed state spans two ints plus a flags value, all captured by the constructor and
 * passed back in order on invoke.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SheetLambda implements Function2 {
    public final Function3 content;
    public final float elevation;
    public final boolean enabled;
    public final int flags;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final Function2 trailing;
    public final boolean selected;
    public final boolean checked;
    public final int type;
    public final Function2 leading;
    public final String label;
    public final float tonalElevation;
    public final long color;
    public final int changed;
    public final int changed1;

    /**
     * The booleans fill enabled, selected and checked in order; the last three ints fill changed,
     * changed1 and flags.
     */
    public SheetLambda(Function0 function0, Modifier modifier, boolean z, boolean z2, boolean z3, int i, Function2 function2, String str, Function3 function3, Function2 function23, float f, float f2, long j, int i2, int i3, int i4) {
        this.onDismiss = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.selected = z2;
        this.checked = z3;
        this.type = i;
        this.leading = function2;
        this.label = str;
        this.content = function3;
        this.trailing = function23;
        this.elevation = f;
        this.tonalElevation = f2;
        this.color = j;
        this.changed = i2;
        this.changed1 = i3;
        this.flags = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets bit 0 forced on; changed1 is normalised as stored, so a changed
        // of 8 goes in as 9 while a changed1 of 8 stays 8 before normalising.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // These locals only copy fields; the call would behave the same reading the fields
        // directly.
        Function0 function0 = this.onDismiss;
        Modifier modifier = this.modifier;
        PopupHeaderKt.PopoverHeader(function0, modifier, this.enabled, this.selected, this.checked, this.type, this.leading, this.label, this.content, this.trailing, this.elevation, this.tonalElevation, this.color, composer, updateChangedFlags, updateChangedFlags2, this.flags);
        return Unit.INSTANCE;
    }
}
