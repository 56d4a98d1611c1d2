package app.evcharging.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dk.brarono.evcharging.home.entities.RennoFenConnector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations.SearchLocationsAndClustersLoadingKt;

/**
 * The connector field holds an RennoFenConnector when type is 0 and a String when type is 1; invoke
 * casts it accordingly.
 */
public final class ConnectorRowContent implements Function2 {
    public final Object connector;
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean expanded;
    public final boolean loading;
    public final Modifier modifier;
    public final boolean selected;
    public final int type;

    /**
     * This constructor always sets type 0, matching the RennoFenConnector cast in invoke.
     */
    public ConnectorRowContent(RennoFenConnector rennoFenConnector, boolean z, boolean z2, Modifier modifier, boolean z3, int i, int i2) {
        this.type = 0;
        this.connector = rennoFenConnector;
        this.loading = z;
        this.selected = z2;
        this.modifier = modifier;
        this.expanded = z3;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Type 1 keeps the String in connector, and its boolean parameters come in a different order
     * than the type 0 constructor's.
     */
    public ConnectorRowContent(boolean z, boolean z2, boolean z3, String str, Modifier modifier, int i, int i2) {
        this.type = 1;
        this.loading = z;
        this.selected = z2;
        this.expanded = z3;
        this.connector = str;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                RennoFenConnector rennoFenConnector = (RennoFenConnector) this.connector;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The force bit is set on changedFlags, while defaultFlags pass through unchanged.
                ChargerButtonLayout.ConnectorContent(rennoFenConnector, this.loading, this.selected, this.modifier, this.expanded, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                String str3 = (String) this.connector;
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Here the raw flags and the incoming int go through unmodified, and the callee's
                // result is returned instead of Unit.
                return SearchLocationsAndClustersLoadingKt.loadingComponentUpdate(this.loading, this.selected, this.expanded, str3, this.modifier, this.changedFlags, this.defaultFlags, composer2, intValue);
        }
    }
}
