package shape.dk.okbil.pages.multiplestations.evcharging;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/**
 * Two item composables share this class and the same view model. kind 0 renders the item details,
 * and any other value renders the item content.
 */
public final class StationSelectionColumnLambda implements Function3 {
    public final int kind;
    public final ItemMultipleChargingLocationViewModel model;

    public StationSelectionColumnLambda(ItemMultipleChargingLocationViewModel itemMultipleChargingLocationViewModel, int i) {
        this.kind = i;
        this.model = itemMultipleChargingLocationViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2, java.lang.Object obj3) {
        int i = this.kind;
        ColumnScope scope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        // A null obj3 throws NullPointerException on unboxing. obj must be a ColumnScope and obj2
        // a Composer.
        int intValue = ((Integer) obj3).intValue();
        switch (i) {
            case 0:
                return MultipleChargingStationSelectionScreenKt.chargingLocationItemDetails(this.model, scope, composer, intValue);
            default:
                return MultipleChargingStationSelectionScreenKt.chargingLocationItemContent(this.model, scope, composer, intValue);
        }
    }
}
