/*
 * Exposes charger state and start, update and delete actions for the home charging feature, with
 * logging under an Android Auto tag. At construction, feature flags, the user and stations are
 * combined into one flow. The start action either hands a scheduled transaction to
 * deleteScheduledCharge2 or builds a charging flow from the factory. Each action wraps its flow in
 * WrappedFlow, passes it to y.r and returns a Result2.
 */
package app.chargers

import app.adapters.FlowOperator
import app.adapters.WrappedFlow
import app.charging2.RennoFenFlowFactory
import app.charging2.FeatureFlagLambda
import app.charging2.HomeChargingRepository
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.Flow
import kz.y
import app.logging2.Logger2
import app.evcharging.model.EVIdentifier
import app.charging.schedule.RennoFenChargingLambda
import unnamed.ComposeHelpers
import kotlinx.coroutines.flow.flow

/**
 * rennoFenChargingComponent must also be a HomeChargingRepository, because init and the schedule
 * paths cast it and a ClassCastException would follow otherwise.
 */
class ChargersRepository(
    val scope: CoroutineScope,
    val rennoFenChargingComponent: RennoFenFlowFactory,
    val userComponent: UserStoreComponentInterface
) : Component() {
    /**
     * Assigned once in init and never reassigned afterwards.
     */
    val combinedState: Flow<*>

    suspend fun startCharger2(
        firstId: EVIdentifier,
        secondId: EVIdentifier,
        option: Int,
        transaction: RennoFenTransaction?
    ): Result2<*, *> {
        val logger = Logger2.AutoStartLogger
        logger.debug("[ANDROID_AUTO] - ChargersRepository - startCharger() called")
        // Status is null when there is no transaction, so a missing transaction always falls
        // through to a new charging flow.
        val status: EVChargingStatus.SessionStatus?
        if (transaction != null) {
            status = transaction.status
        } else {
            status = null
        }
        logger.debug("[ANDROID_AUTO] - ChargersRepository - startCharger() " + transaction)
        // Only a scheduled status is routed to the schedule path, and its result is returned
        // unchanged.
        if (transaction != null && status is EVChargingStatus.SessionStatus.scheduled) {
            return deleteScheduledCharge2(transaction, status)
        }
        val collect = rennoFenChargingComponent.createFlow(firstId, secondId, option)
        // The result must be Result.Success or Result.Error. Anything else reaches the
        // NoWhenBranchMatchedException at the end.
        val onSuccess = y.r(WrappedFlow(5, collect, this)) as Result2<*, *>
        if (onSuccess is Result.Error<*>) {
            Logger2.AutoStartLogger.debug(
                concatError("[ANDROID_AUTO] - ChargersRepository - startCharger ERROR : ", onSuccess.error)
            )
        }
        // The success payload is dropped and replaced by Unit, while errors are returned as they
        // are.
        if (onSuccess is Result.Success<*>) {
            return Result2.Companion.Success(Unit)
        } else if (onSuccess is Result.Error<*>) {
            return onSuccess
        }
        throw NoWhenBranchMatchedException()
    }

    suspend fun deleteScheduledCharge2(
        transaction: RennoFenTransaction,
        scheduled: EVChargingStatus.SessionStatus.scheduled
    ): Result2<*, *> {
        // startDate is computed on every call, but only the update path at the end reads it.
        val startDate: Date = nd_2.a(Date(), -60)
        val scheduledAt = scheduled.scheduledEnd
        val endDate: Date?
        if (scheduledAt != null) {
            if (scheduledAt.time < ComposeHelpers.currentTimeMillis()) {
                endDate = null
            } else {
                endDate = scheduledAt
            }
            // A schedule whose time has already come is deleted instead of updated.
            if (scheduledAt.compareTo(Date()) <= 0) {
                Logger2.AutoStartLogger.debug("[ANDROID_AUTO] - ChargersRepository - deleteScheduledCharge()")
                val chargingToken = transaction.chargingToken
                val repository = rennoFenChargingComponent as HomeChargingRepository
                // Delete path: only the charging token goes to FeatureFlagLambda, and the dates
                // are ignored.
                val collect = flow(FeatureFlagLambda(repository, chargingToken, null, 0))
                val onSuccess = y.r(WrappedFlow(5, collect, this)) as Result2<*, *>
                if (onSuccess is Result.Error<*>) {
                    Logger2.AutoStartLogger.debug(
                        concatError("[ANDROID_AUTO] - ChargersRepository - deleteScheduledCharge ERROR : ", onSuccess.error)
                    )
                }
                return onSuccess
            }
        } else {
            endDate = null
        }
        // Update path, reached when there is no scheduled end or it is still ahead of Date().
        // endDate is null in the first case.
        val chargingToken = transaction.chargingToken
        val repository = rennoFenChargingComponent as HomeChargingRepository
        val collect = flow<Any?> { RennoFenChargingLambda(repository, chargingToken, startDate, endDate, 7).invokeSuspend(this) }
        val onSuccess = y.r(WrappedFlow(5, collect, this)) as Result2<*, *>
        if (onSuccess is Result.Error<*>) {
            Logger2.AutoStartLogger.debug(
                concatError("[ANDROID_AUTO] - ChargersRepository - updateCharging ERROR : ", onSuccess.error)
            )
        }
        return onSuccess
    }

    init {
        val featureFlags = y.m(FlowOperator((rennoFenChargingComponent as HomeChargingRepository).featureFlagFlow, 5))
        val user = y.m(FlowOperator(userComponent.userFlow, 6))
        // The combiner receives this repository, so it can read the repository's members while
        // merging.
        val combiner = ChargerStateCombiner(this, null, 0)
        // Feature flags, user and station streams feed one combined state. ChargerStateErrorHandler
        // handles failures from any stream.
        val stations = (rennoFenChargingComponent as HomeChargingRepository).stationFlow
        combinedState = y.m(y.D(y.k(featureFlags, user, stations, combiner), ChargerStateErrorHandler(3, null)))
    }
}
