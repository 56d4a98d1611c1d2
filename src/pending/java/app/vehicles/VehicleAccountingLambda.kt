/*
 * Five-argument suspend lambda. It receives profile settings, sheet order info, a sheet map, a
 * user id and a continuation, logs the fetch with the user id, and returns whatever
 * delegate.transformAndCache produces for those inputs. Each invoke builds a fresh instance, so
 * concurrent calls never share fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vehicles

import app.common.ProfileSettings
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsOrderInfo
import app.logging2.Logger2.AutoStartLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class VehicleAccountingLambda(
    val delegate: ProfileVehicleAccountingDelegate,
    completion: Continuation<Any?>?
) : SuspendLambda(5, completion), Function5<Any?, Any?, Any?, Any?, Any?, Any?> {

    var label = 0
    var settings: ProfileSettings? = null
    var sheetsOrderInfo: BrareRixAppSheetsOrderInfo? = null
    var sheetMap: Map<*, *>? = null
    var userId: Int? = null

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?
    ): Any? {
        // p5 must be a Continuation or null. p1 to p4 are cast to their field types, and a wrong
        // type throws ClassCastException.
        val vehicleAccountingLambda2: VehicleAccountingLambda =
            VehicleAccountingLambda(delegate, p5 as Continuation<Any?>?)
        vehicleAccountingLambda2.settings = p1 as ProfileSettings?
        vehicleAccountingLambda2.sheetsOrderInfo = p2 as BrareRixAppSheetsOrderInfo?
        vehicleAccountingLambda2.sheetMap = p3 as Map<*, *>?
        vehicleAccountingLambda2.userId = p4 as Int?
        return vehicleAccountingLambda2.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Fields are copied into locals before the label check. On a resume the fields are already
        // null, but the locals are not used there.
        val settings: ProfileSettings? = this.settings
        val sheetsOrderInfo: BrareRixAppSheetsOrderInfo? = this.sheetsOrderInfo
        val sheetMap: Map<*, *>? = this.sheetMap
        val userId: Int? = this.userId
        val suspended = COROUTINE_SUSPENDED
        if (label == 0) {
            result.getOrThrow()
            // A null userId is logged as the text null.
            AutoStartLogger.log(
                "[ProfileVehicleAccounting"
                    + "] Fetching vehicle accounting (UserId: " + userId + ')')
            // Clearing the fields before the call lets a suspended transformAndCache run without
            // this object keeping its inputs alive.
            this.settings = null
            this.sheetsOrderInfo = null
            this.sheetMap = null
            this.userId = null
            this.label = 1
            val value: Any? = delegate.transformAndCache(settings,
                sheetsOrderInfo, sheetMap, userId, this)
            if (value === suspended) {
                return suspended
            }
            // When transformAndCache finishes without suspending, its value is returned directly.
            // Otherwise the value arrives later through the label-1 branch.
            return value
        } else {
            // Only label 1 is a valid resume point. It returns the result of transformAndCache, or
            // rethrows its failure.
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return result.getOrThrow()
        }
    }
}
