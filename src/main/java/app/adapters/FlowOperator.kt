/*
 * Wraps an upstream flow so that every collection passes its values through an intermediate
 * collector picked by the integer mode. Each call to collect builds a fresh intermediate collector
 * wrapping the downstream one, and the mode picks both its class and the numeric code handed to
 * it. FlowMapper, CountingCollector, AbortingCollector and TransformingCollector each take some of
 * the modes. The file-level suppression lets the code use the coroutines library's internal
 * AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.adapters

import app.calsalio.TransformingCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref
import statecontainers.AbortingCollector
import statecontainers.CountingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [upstream] and, depending on [mode], collects it through one of several
 * intermediate collectors before values reach the downstream collector.
 */
class FlowOperator(
    @JvmField val upstream: Flow<Any?>,
    @JvmField val mode: Int
) : Flow<Any?> {
    /**
     * Collecting twice creates two separate intermediate collectors, so nothing built here carries
     * over from one collection to the next.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The mode is not the code passed on: mode 3 sends 5 and mode 8 sends 16. Changing a
        // mode's behaviour therefore means editing this table, not renumbering modes.
        when (mode) {
            0 -> {
                upstream.collect(FlowMapper(collector, 0))
            }
            1 -> {
                upstream.collect(FlowMapper(collector, 1))
            }
            2 -> {
                upstream.collect(FlowMapper(collector, 2))
            }
            3 -> {
                upstream.collect(FlowMapper(collector, 5))
            }
            4 -> {
                upstream.collect(FlowMapper(collector, 7))
            }
            5 -> {
                upstream.collect(FlowMapper(collector, 8))
            }
            6 -> {
                upstream.collect(FlowMapper(collector, 9))
            }
            7 -> {
                upstream.collect(FlowMapper(collector, 10))
            }
            8 -> {
                upstream.collect(FlowMapper(collector, 16))
            }
            9 -> {
                // Ref.IntRef starts at zero, and a new one is made for each collection, so every
                // collection starts its count from zero.
                upstream.collect(CountingCollector(count = Ref.IntRef(), collector = collector))
            }
            10 -> {
                // The collector aborts with this key to end collection early; only that abort is swallowed.
                val abortKey = Any()
                // The abort is raised inside upstream.collect, so the catch has to wrap the whole
                // collection to stop it at this level.
                try {
                    upstream.collect(
                        AbortingCollector(
                            count = Ref.IntRef(),
                            collector = collector,
                            abortKey = abortKey
                        )
                    )
                } catch (ex: AbortFlowException) {
                    // The key is a fresh Any(), so only this collection's own abort matches it. An
                    // abort from any other owner, such as an enclosing operator, is rethrown so
                    // that its own handler still receives it.
                    if (ex.owner != abortKey) {
                        throw ex
                    }
                }
            }
            11 -> {
                upstream.collect(FlowMapper(collector, 17))
            }
            12 -> {
                upstream.collect(FlowMapper(collector, 18))
            }
            13 -> {
                upstream.collect(FlowMapper(collector, 21))
            }
            14 -> {
                upstream.collect(FlowMapper(collector, 22))
            }
            15 -> {
                upstream.collect(FlowMapper(collector, 25))
            }
            16 -> {
                upstream.collect(FlowMapper(collector, 26))
            }
            17 -> {
                upstream.collect(FlowMapper(collector, 27))
            }
            18 -> {
                upstream.collect(FlowMapper(collector, 28))
            }
            19 -> {
                upstream.collect(FlowMapper(collector, 29))
            }
            20 -> {
                // Modes 20 to 28 send TransformingCollector its own set of codes: 2, 3, 5, then 21
                // to 26.
                upstream.collect(TransformingCollector(collector, 2))
            }
            21 -> {
                upstream.collect(TransformingCollector(collector, 3))
            }
            22 -> {
                upstream.collect(TransformingCollector(collector, 5))
            }
            23 -> {
                upstream.collect(TransformingCollector(collector, 21))
            }
            24 -> {
                upstream.collect(TransformingCollector(collector, 22))
            }
            25 -> {
                upstream.collect(TransformingCollector(collector, 23))
            }
            26 -> {
                upstream.collect(TransformingCollector(collector, 24))
            }
            27 -> {
                upstream.collect(TransformingCollector(collector, 25))
            }
            28 -> {
                upstream.collect(TransformingCollector(collector, 26))
            }
            else -> {
                // Modes 29 and above and every negative mode fall through to code 29. An
                // out-of-range mode therefore still collects instead of failing.
                upstream.collect(TransformingCollector(collector, 29))
            }
        }
    }
}
