/*
 * Draws the lock settings buttons section from values captured at creation: the charger status
 * source, the progress value, the expanded flag, the toggle callback and the view model. Only the
 * composer comes from each call.
 */
package evcharging.lock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import evcharging.home.ui.ChargerStatusSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    public final Function0 onToggle;
    public final LockSettingsViewModel owner;
    public final boolean expanded;
    public final float progress;
    public final ChargerStatusSource state;
    public final int flags;

    public DialogContentLambda(ChargerStatusSource state, float progress, boolean expanded, Function0 onToggle, LockSettingsViewModel owner, int flags) {
        this.state = state;
        this.progress = progress;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.owner = owner;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        // Setting the lowest bit of the stored flags before updateChangedFlags gives the value
        // passed as the section's flags argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        LockSettingsLayout.lockSettingsButtonsSection(this.state, this.progress, this.expanded, this.onToggle, this.owner, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
