/*
 * Keeps the locals of ProfileVehicleAccountingDelegate.fetchSheets alive while that function is
 * suspended. The saved values include the sheets info, a date, the sheet map, a month period, a
 * list with its iterator, the current identifier and sheet info, a boolean ref and a count.
 * Because they live here, progress such as the iterator's position survives each suspension. The
 * label records where to continue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vehicles

import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.brarono.consumption_overview_domain.BrareRixAppSheetInfo
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsInfo
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class SheetsContinuation(
    val delegate: ProfileVehicleAccountingDelegate,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var sheetsInfo: BrareRixAppSheetsInfo? = null
    var date: Date? = null
    var sheetMap: Map<*, *>? = null
    var periodMonth: BrareRixAppSheetPeriod.BrareRixAppSheetPeriodMonth? = null
    var booleanRef: Ref.BooleanRef? = null
    var list: List<*>? = null
    var iterator: Iterator<*>? = null
    var identifier: BrareRixAppSheetIdentifier? = null
    var sheetInfo: BrareRixAppSheetInfo? = null
    var count = 0
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // With the sign bit set, the call counts as a resumption, and fetchSheets continues with
        // this object's saved fields and label.
        this.label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val fetchSheets = ProfileVehicleAccountingDelegate::fetchSheets as (ProfileVehicleAccountingDelegate, Any?, Any?, Any?, Any?, Continuation<Any?>) -> Any?
        return fetchSheets(delegate, null, null, null, null, this)
    }
}
