/*
 * Captures the arguments of one ConnectorButtonRow call so Compose can run it again when this part
 * of the UI recomposes. invoke takes the Composer, ignores the incoming int and replays the stored
 * arguments unchanged.
 */
package app.evcharging.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dk.brarono.evcharging.home.entities.RennoFenConnector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChargerButtonWrapper implements Function2 {
    public final RennoFenConnector connector;
    public final int changedFlags;
    public final boolean enabled;
    public final Function0 onChange;
    public final Function1 onClick;
    public final Modifier state;
    public final boolean useRowStyle;
    public final boolean wifiName;

    /**
     * Parameters come in the same order as ConnectorButtonRow expects: z, z2 and z3 become
     * useRowStyle, wifiName and enabled, and i is the caller's changed flags.
     */
    public ChargerButtonWrapper(RennoFenConnector rennoFenConnector, boolean z, boolean z2, boolean z3, Function0 function0, Function1 function1, Modifier modifier, int i) {
        this.connector = rennoFenConnector;
        this.useRowStyle = z;
        this.wifiName = z2;
        this.enabled = z3;
        this.onChange = function0;
        this.onClick = function1;
        this.state = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 into the stored flags sets the lowest, forcing bit before updateChangedFlags,
        // so the replay recomposes instead of skipping; stored 6 becomes 7 first.
        ChargerButtonLayoutKt.ConnectorButtonRow(this.connector, this.useRowStyle, this.wifiName, this.enabled, this.onChange, this.onClick, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
