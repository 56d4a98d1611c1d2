/*
 * Stores a parking area id, a purchase coordinator and two popover creators for a fragment, and
 * also serves as a property delegate over the same untyped fields. prepare clears any previous set
 * before installing the new one, and isComplete reports whether the coordinator and both creators
 * are present. On the delegate side the fields are treated as functions: a read calls coordinator,
 * and a write either hands the value to productPurchasePopoverCreator or stores it in
 * initialProductPopoverCreator, depending on areaId.
 */
package parking.purchase

import androidx.fragment.app.Fragment
import app.common.PropertyDelegate
import dialogs.CardDialogSource
import dialogs.DaldaTraController
import torsaria.UIComponents.ProductPurchaseCoordinator
import kotlin.reflect.KProperty

internal class ParkingPopoverState : PropertyDelegate<Fragment, Any?> {
    // As a property delegate these fields hold the condition, the getter, the setter and the pending value.
    var areaId: Any? = null
    var coordinator: Any? = null
    var productPurchasePopoverCreator: Any? = null
    var initialProductPopoverCreator: Any? = null

    /**
     * areaId is not part of this check, so a state with a null area id can still count as
     * complete.
     */
    val isComplete: Boolean
        get() = coordinator != null && initialProductPopoverCreator != null && productPurchasePopoverCreator != null

    fun clear(isCardDismissedOnly: Boolean) {
        // Only when the flag is true are the existing creators asked to scheduleRefresh before
        // they are dropped; with false they are dropped without a refresh.
        if (isCardDismissedOnly) {
            (productPurchasePopoverCreator as DaldaTraController?)?.scheduleRefresh()
            (initialProductPopoverCreator as DaldaTraController?)?.scheduleRefresh()
        }

        areaId = null
        productPurchasePopoverCreator = null
        initialProductPopoverCreator = null
        coordinator = null
    }

    fun prepare(
        parkingAreaId: String,
        productPurchaseCoordinator: ProductPurchaseCoordinator?,
        initialProductPopoverCreator: DaldaTraController,
        productPurchasePopoverCreator: CardDialogSource
    ) {
        // Passing true means that creators left from an earlier prepare get scheduleRefresh before
        // they are overwritten.
        clear(true)

        this.areaId = parkingAreaId
        this.coordinator = productPurchaseCoordinator
        this.productPurchasePopoverCreator = productPurchasePopoverCreator
        this.initialProductPopoverCreator = initialProductPopoverCreator
    }

    // region Delegate functions
    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(thisRef: Fragment, property: KProperty<*>): Any? =
        (coordinator as () -> Any?)()

    @Suppress("UNCHECKED_CAST")
    override operator fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        coordinator: Any?
    ) {
        // If areaId, called as a predicate, returns true, the written value goes straight to
        // productPurchasePopoverCreator and nothing is stored.
        if ((areaId as () -> Boolean)()) {
            (productPurchasePopoverCreator as (Any?) -> Any?)(coordinator)
            return
        }
        // The stored lambda captures the written value, so a later call of
        // initialProductPopoverCreator returns it.
        this.initialProductPopoverCreator = {
            coordinator
        }
    }
    // endregion
}
