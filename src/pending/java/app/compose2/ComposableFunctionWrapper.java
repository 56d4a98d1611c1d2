/*
 * Adapts a stored lambda to a two-argument call taking a Composer and an Integer, with invoke
 * picking one target by kind. Kinds 1 to 5 pass wrapped, changedFlags, the Composer and the int to
 * a library static and return its result. Kind 0, kind 6 and the default call a function taking
 * the Composer and adjusted flags, then return Unit.
 */
package app.compose2;

import androidx.compose.foundation.text.BasicSecureTextFieldKt;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.tooling.InspectableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.ThemeLocals;
import ui.compose.resources.EVIconWithEarKt;

public final class ComposableFunctionWrapper implements Function2 {
    public final int kind;
    public final Function2 wrapped;
    public final int changedFlags;

    /**
     * Parameter order differs from field order: the first argument becomes changedFlags, not kind.
     */
    public ComposableFunctionWrapper(int flags, int kind, Function2 wrapped) {
        this.kind = kind;
        this.wrapped = wrapped;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (kind) {
            case 0: {
                ((Integer)p2).intValue();
                // changedFlags | 1 sets the lowest bit before updateChangedFlags; for example 6
                // becomes 7 and 7 stays 7.
                ear.EarIcon.Ear((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), wrapped);
                return Unit.INSTANCE;
            }
            case 1: {
                // p1 must be a Composer and p2 a non-null Integer, or the cast or unboxing throws.
                final int v = (Integer)p2;
                return BasicSecureTextFieldKt.e(wrapped, changedFlags, (Composer)p1, v);
            }
            case 2: {
                final int v = (Integer)p2;
                return DefaultTextContextMenuDropdownProvider_androidKt.e(wrapped, changedFlags, (Composer)p1, v);
            }
            case 3: {
                final int v = (Integer)p2;
                return SelectionContainerKt.c(wrapped, changedFlags, (Composer)p1, v);
            }
            case 4: {
                final int v = (Integer)p2;
                return EffectsKt.a(wrapped, changedFlags, (Composer)p1, v);
            }
            case 5: {
                final int v = (Integer)p2;
                return InspectableKt.a(wrapped, changedFlags, (Composer)p1, v);
            }
            case 6: {
                ((Integer)p2).intValue();
                ThemeLocals.Provide((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), wrapped);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer)p2).intValue();
                // Every kind outside 0 to 6 lands here.
                EVIconWithEarKt.EVIconWithEar((Composer)p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), wrapped);
                return Unit.INSTANCE;
            }
        }
    }
}
