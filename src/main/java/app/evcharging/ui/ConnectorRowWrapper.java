/*
 * Captures the arguments of one ConnectorButtonOrAutoStart call so Compose can replay it on
 * recomposition. It is like ChargerButtonWrapper but also carries expand, and invoke ignores its
 * int argument.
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

public final class ConnectorRowWrapper implements Function2 {
    public final RennoFenConnector connector;
    public final int changedFlags;
    public final boolean enabled;
    public final boolean expand;
    public final Function0 onChange;
    public final Function1 onClick;
    public final Modifier state;
    public final boolean useRowStyle;
    public final boolean wifiName;

    /**
     * z to z4 become useRowStyle, wifiName, enabled and expand in that order, and i holds the
     * caller's changed flags.
     */
    public ConnectorRowWrapper(RennoFenConnector rennoFenConnector, boolean z, boolean z2, boolean z3, boolean z4, Function0 switchConfig, Function1 function, Modifier modifier, int i) {
        this.connector = rennoFenConnector;
        this.useRowStyle = z;
        this.wifiName = z2;
        this.enabled = z3;
        this.expand = z4;
        this.onChange = switchConfig;
        this.onClick = function;
        this.state = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the lowest bit of the stored flags, for example 4 becoming 5, forces this replay
        // to recompose rather than skip.
        ChargerButtonLayoutKt.ConnectorButtonOrAutoStart(this.connector, this.useRowStyle, this.wifiName, this.enabled, this.expand, this.onChange, this.onClick, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
