package analytics

import access_groups.ActionRunner
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.internal.selection.i
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetKt
import com.google.android.gms.maps.model.LatLng
import app.charging.schedule.ComposeContentLambda
import app.charging.schedule.SwitchingComposeLambda
import dk.ok.android.obrono.R
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.parkingkit.components.price.ParkingAreaPrice
import collections.CollectionUtils
import app.compose.lambdas4.ModuleComponents
import products.toDieselPumpProducts
import products.toPumpProducts
import shape.dk.okbil.pages.find.parking.headerMiniMapVisibleContent
import shape.dk.okbil.pages.find.parking.popover.productselection.showSelectEndDateBottomSheet
import app.ui.warning.deleteWarningContent
import app.wash.safety.WashSafetyBottomSheetContent
import java.util.Date

/**
 * Shared composable content lambda; [kind] selects which screen's content is rendered.
 */
class ModuleContentLambda private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val value: Any?,
    private val callback: Any?,
    private val value1: Function<*>
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 5, the mini-map header. The LatLng may be null and is passed on unchanged.
     */
    constructor(value: LatLng?, value1: Function0<Unit>, flag: Boolean, callback: Function2<*, *, *>) : this(5, flag, value, callback, value1)

    /**
     * Kind 4. The parameter order differs from the fields: the first function is stored as value1
     * (dismiss) and the second as value (confirm).
     */
    constructor(value1: Function0<Unit>, value: Function0<Unit>, callback: Function0<Unit>, flag: Boolean) : this(4, flag, value, callback, value1)

    /**
     * This is the only way to build kinds 0, 1 and 6 or higher. The caller must store values whose
     * types match the casts in invoke, or invoke throws ClassCastException.
     */
    constructor(flag: Boolean, value: Any?, callback: Function<*>, value1: Function<*>, kind: Int) : this(kind, flag, value, callback, value1)

    constructor(flag: Boolean, value: List<*>, value1: Function0<Unit>, callback: Function0<Unit>) : this(2, flag, value, callback, value1)

    constructor(flag: Boolean, value1: Function0<Unit>, value: Function0<Unit>, callback: ParkingAreaPrice) : this(3, flag, value, callback, value1)

    /**
     * Kinds 0 to 4 return Unit and never read p2 or p3. Kinds 0, 1 and 3 cast p1 to Modifier.
     * Kinds 5 and up treat p2 as the Composer and p3 as the changed bitmask, and return the
     * callee's result. Any unmatched kind, including a negative one, falls through to the end-date
     * sheet.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.kind) {
            0 -> {
                // This is a non-null cast, so a null station throws here. Kind 1 accepts null.
                val station = this.value as StationProtocol
                val onSelect = this.callback as Function1<*, *>
                val startContent = this.value1 as Function0<*>
                val detailsModifier = p1 as Modifier
                // With flag set, a single start item replaces the whole diesel product list.
                val items = if (flag) {
                    CollectionUtils.singleItemList(SwitchingComposeLambda(5, startContent))
                } else {
                    // Keyed on onSelect, so the wrapper is rebuilt only when the callback instance
                    // changes, not on every recomposition.
                    val onItemSelected = remember(onSelect) {
                        androidx.compose.runtime.snapshots.b_2(onSelect, 11)
                    }
                    ListMapper.mapItems(station.toDieselPumpProducts(), onItemSelected)
                }
                ModuleComponents.modularRow(
                    items,
                    detailsModifier,
                    ModuleTextLambda(flag, 0),
                    8.dp,
                    showDivider = true
                )
                return Unit
            }

            1 -> {
                val station = this.value as StationProtocol?
                val onSelect = this.callback as Function1<*, *>
                val startContent = this.value1 as Function1<*, *>
                val detailsModifier = p1 as Modifier
                val items = if (flag) {
                    CollectionUtils.singleItemList(i(7, station, startContent))
                } else {
                    val onItemSelected = remember(onSelect) {
                        androidx.compose.runtime.snapshots.b_2(onSelect, 12)
                    }
                    // A null station passes a null product list to mapItems instead of throwing.
                    ListMapper.mapItems(station?.toPumpProducts(), onItemSelected)
                }
                ModuleComponents.modularRow(
                    items,
                    detailsModifier,
                    ModuleTextLambda(flag, 1),
                    8.dp,
                    showDivider = true
                )
                return Unit
            }

            2 -> {
                val vehicles = this.value as List<*>
                val onDeleteClick = this.value1 as Function0<*>
                val onKeepClick = this.callback as Function0<*>
                // The first argument is horizontal padding (24dp) and the second is vertical
                // (40dp).
                val contentModifier = Modifier.padding(24.dp, 40.dp)
                val title = stringResource(R.string.delete_vehicle_lpr_warning_title)
                val body = stringResource(R.string.delete_vehicle_lpr_warning_body)
                val deleteLabel = stringResource(R.string.delete_vehicle_lpr_warning_delete_button)
                val keepLabel = stringResource(R.string.delete_vehicle_lpr_warning_keep_button)
                // Only the keep callback is wrapped and remembered per instance. onDeleteClick is
                // passed through as given.
                val keepAction = remember(onKeepClick) {
                    ActionRunner(9, onKeepClick)
                }
                deleteWarningContent(
                    contentModifier,
                    title,
                    body,
                    deleteLabel,
                    keepLabel,
                    flag,
                    vehicles,
                    onDeleteClick,
                    keepAction
                )
                return Unit
            }

            3 -> {
                val onParkingProductClick = this.value1 as Function0<*>
                val onParkingClick = this.value as Function0<*>
                val price = this.callback as ParkingAreaPrice?
                val detailsModifier = p1 as Modifier
                // Flag chooses which click callback backs the single item. The price may be null.
                val items = if (flag) {
                    CollectionUtils.singleItemList(SwitchingComposeLambda(8, onParkingClick))
                } else {
                    CollectionUtils.singleItemList(SwitchingComposeLambda(9, onParkingProductClick))
                }
                ModuleComponents.modularRow(
                    items,
                    detailsModifier,
                    ComposeContentLambda(flag, price, 2),
                    contentPadding = 16.dp,
                    showDivider = true
                )
                return Unit
            }

            4 -> {
                val onDismissRequest = this.value1 as Function0<*>
                val onConfirm = this.value as Function0<*>
                val onCancel = this.callback as Function0<*>
                BottomSheetKt.BottomSheetWithHandleContent(
                    onDismissRequest,
                    content = WashSafetyBottomSheetContent(flag, onConfirm, onCancel, 0)
                )
                return Unit
            }

            5 -> {
                val selectedCarLocation = this.value as LatLng?
                val onMapClick = this.value1 as Function0<*>
                val mapMarker = this.callback as Function2<*, *, *>
                val animatedVisibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = p3 as Int
                return headerMiniMapVisibleContent(
                    selectedCarLocation,
                    onMapClick,
                    flag,
                    mapMarker,
                    animatedVisibilityScope,
                    composer,
                    changed
                )
            }

            else -> {
                val initialEndDate = this.value as Date?
                val onDateSelected = this.callback as Function3<*, *, *, *>
                val onDismiss = this.value1 as Function0<*>
                val visible = p1 as Boolean
                val composer = p2 as Composer
                val changed = p3 as Int
                return showSelectEndDateBottomSheet(
                    flag,
                    initialEndDate,
                    onDateSelected,
                    onDismiss,
                    visible,
                    composer,
                    changed
                )
            }
        }
    }
}
