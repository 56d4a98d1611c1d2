/*
 * Picks how the flow is produced only when it is collected: the constructor just stores kind,
 * upstream and param, and collect reads kind to choose a branch, then casts upstream and param to
 * the types that branch needs. A wrong pairing therefore fails with a ClassCastException when
 * collection starts, not when the object is built. Single-flow branches wrap the downstream
 * collector in an adapter, so each upstream value passes through it first; array branches merge
 * several flows before emitting. No state is kept between collections, so one instance can be
 * collected again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.adapters

import androidx.navigation.NavHostController
import app.chargers.ChargersRepository
import dk.brarono.evcharging.pricing.EVPricingId
import emitting.ModeEmitter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.internal.combineInternal
import kotlinx.coroutines.flow.retryWhen
import relays.RelayCollector
import transforms.CombineTransform

/**
 * Flow whose collection is selected by [kind]. Most kinds collect [upstream] through a
 * collector built from [param]; kinds 3, 8 and 9 combine an array of flows, kind 14
 * hands an upstream failure to an action and kind 15 retries while a predicate allows it.
 */
class WrappedFlow(
    val kind: Int,
    val upstream: Any?,
    val param: Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kind numbers and SuspendCollector modes are separate numberings: kind 4 passes mode 3
        // and kind 10 passes mode 9, so renumbering one does not renumber the other.
        when (kind) {
            0 -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(0, collector, param as EVPricingId))
            }
            1 -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(1, collector, param as EVPricingId.ZoneId))
            }
            2 -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(2, collector, param as EVPricingId.ChargingStationId))
            }
            // combineInternal emits only after every flow in the array has produced a value, then
            // again on each new value, handing the latest values, held in the array from
            // ArrayFactory, to the action.
            3 -> {
                val flows = upstream as Array<Flow<Any?>>
                collector.combineInternal(flows, ArrayFactory(flows, 0) as () -> Array<Any?>?, CollectorAction(null, param as List<*>, 0))
            }
            4 -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(3, collector, param))
            }
            5 -> {
                (upstream as Flow<Any?>).collect(FlowMapper(collector, param as ChargersRepository))
            }
            6 -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(7, collector, param))
            }
            7 -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(8, collector, param))
            }
            8 -> {
                val flows = upstream as Array<Flow<Any?>>
                collector.combineInternal(flows, ArrayFactory(flows, 2) as () -> Array<Any?>?, CombineTransform(null, param, 1))
            }
            // Kinds 8 and 9 differ only in the ArrayFactory mode (2 or 3) and the CombineTransform
            // mode (1 or 2); param is passed without a cast.
            9 -> {
                val flows = upstream as Array<Flow<Any?>>
                collector.combineInternal(flows, ArrayFactory(flows, 3) as () -> Array<Any?>?, CombineTransform(null, param, 2))
            }
            10 -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(9, collector, param))
            }
            // param must be a String here and a NavHostController for kind 12; most other
            // SuspendCollector kinds pass param uncast.
            11 -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(11, collector, param as String))
            }
            12 -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(12, collector, param as NavHostController))
            }
            13 -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(13, collector, param))
            }
            // catch sees only exceptions from upstream; an exception thrown by the downstream
            // collector still propagates out of collect.
            14 -> {
                // An upstream failure is handed to the action together with the collector
                (upstream as Flow<Any?>)
                    .catch { cause -> (param as CollectorAction).invoke(this, cause) }
                    .collect(collector)
            }
            // attempt counts from 0 for the first failure, and a false result rethrows the
            // exception to the caller. The predicate runs with the collector as receiver, so it
            // can emit before a retry.
            15 -> {
                // Re-collects upstream after a failure while the predicate returns true
                (upstream as Flow<Any?>)
                    .retryWhen { cause, attempt ->
                        (param as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean).invoke(this, cause, attempt)
                    }
                    .collect(collector)
            }
            16 -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(15, collector, param))
            }
            17 -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(16, collector, param))
            }
            // Kinds 18 and 19 build the same ModeEmitter with mode 0 or 1.
            18 -> {
                (upstream as Flow<Any?>).collect(ModeEmitter(collector, param, 0))
            }
            19 -> {
                (upstream as Flow<Any?>).collect(ModeEmitter(collector, param, 1))
            }
            20 -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(18, collector, param))
            }
            // Kinds 21 and 23 both use RelayCollector, with modes 1 and 28.
            21 -> {
                (upstream as Flow<Any?>).collect(RelayCollector(collector, param, 1))
            }
            22 -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(20, collector, param))
            }
            23 -> {
                (upstream as Flow<Any?>).collect(RelayCollector(collector, param, 28))
            }
            // Any kind outside 0 to 24, negative values included, falls through to the else branch
            // with mode 25.
            24 -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(24, collector, param))
            }
            else -> {
                (upstream as Flow<Any?>).collect(SuspendCollector(25, collector, param))
            }
        }
    }
}
