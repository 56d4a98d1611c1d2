/*
 * Stores every argument of one filterReceiptItem call and replays that call, returning Unit,
 * whenever it is invoked with a Composer.
 */
package app.receipts.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReceiptFilterComposable implements Function2 {
    public final ReceiptFilterType filterItem;
    public final int index;
    public final Function0 onClick;
    public final boolean selected;
    public final int changed;
    public final boolean enabled;

    /**
     * Parameter order matches the argument order of filterReceiptItem: filterItem, selected,
     * enabled, index, then onClick.
     */
    public ReceiptFilterComposable(ReceiptFilterType filterItem, boolean selected, boolean enabled, int index, Function0 onClick, int changed) {
        this.filterItem = filterItem;
        this.selected = selected;
        this.enabled = enabled;
        this.index = index;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second argument must be an Integer but is not read. Changed has 1 ORed in before
        // updateChangedFlags, so 0 becomes 1.
        ReceiptFilterDialogLayoutKtKt.filterReceiptItem(this.filterItem, this.selected, this.enabled, this.index, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
