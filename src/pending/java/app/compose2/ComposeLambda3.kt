/*
 * Dispatches one Function3 invoke, taking a layout scope, a composer and changed flags, to one of
 * nine bodies selected by kind. Branches 0 through 5 check the scope type and ask shouldExecute
 * whether to run; if so they may emit a trace start and hand the captured content to c_2.D,
 * otherwise they skip to the end of the group. Branches 6 and 7 and the else branch pass content,
 * the scope and the flags directly to ParkingProgressScreenKt functions. The expected scope is
 * fixed per branch: Box for 0, Row for 1, 4 and 5, Column for all others.
 */
package app.compose2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressScreenKt

/**
 * Shared body of several scoped content lambdas (scope, composer, changed flags);
 * [kind] selects which one runs.
 */
class ComposeLambda3(
    val kind: Int,
    val content: Function2<Composer, Int, Unit>,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * A p1 of the wrong scope type, or a p2 that is not a Composer or a p3 that is not an Int,
     * throws ClassCastException; an instance whose kind expects a Column cannot be invoked with a
     * Row scope.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                // The scope is cast only to check its type; branches 0 to 5 make no other use of
                // it.
                p1 as BoxScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // The mask 0x11 keeps bits 0 and 4, and the first argument is false only when bit
                // 4 is set and bit 0 clear: 16 gives false and 0, 17 gives true and 1, and 0 gives
                // true and 0.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -211620515, intValue, -1,
                            "dk.brarono.evcharging.remote.filter.charging_speed_section.ui.ev_icon.ear.Ear.<anonymous> (Ear.kt:20)",
                        )
                    }
                    // The trace end depends on the value c_2.D returns, not on isTraceInProgress
                    // as the start does; branches 0, 1, 4 and 5 pass 0 as the middle argument.
                    if (androidx.compose.animation.c_2.D(composer, 0, content)) {
                        traceEventEnd()
                    }
                } else {
                    // Reached when shouldExecute returns false; content is not handed to c_2.D and
                    // the composer skips to the end of the group.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            675364884, intValue, -1,
                            "dk.brarono.sharedapplication.pushNotification.snackbar.AnimatedSnackbar.<anonymous>.<anonymous> (OkSnackbarHost.kt:214)",
                        )
                    }
                    if (androidx.compose.animation.c_2.D(composer, 0, content)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1622129092, intValue, -1,
                            "dk.brarono.profile.free_wash_details.uicomponents.WashCard.<anonymous> (VelteTecCards.kt:522)",
                        )
                    }
                    // Branches 2 and 3 pass 6 instead of 0 as the middle argument; apart from that
                    // and their trace key and source string, they match the other scoped branches.
                    if (androidx.compose.animation.c_2.D(composer, 6, content)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -180318346, intValue, -1,
                            "dk.brarono.profile.free_wash_details.uicomponents.WashCard.<anonymous> (VelteTecCards.kt:530)",
                        )
                    }
                    if (androidx.compose.animation.c_2.D(composer, 6, content)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1680296109, intValue, -1,
                            "dk.brarono.common.ui.components.OKGreenButton.<anonymous> (OKGreenButton.kt:120)",
                        )
                    }
                    if (androidx.compose.animation.c_2.D(composer, 0, content)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -164450567, intValue, -1,
                            "dk.brarono.common.ui.components.OKWhiteButton.<anonymous> (OKGreenButton.kt:142)",
                        )
                    }
                    if (androidx.compose.animation.c_2.D(composer, 0, content)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Here the scope is passed on rather than only type-checked, and the incoming flags go
            // through unchanged; branches 6, 7 and the else branch make no shouldExecute or trace
            // call in this class.
            6 -> ParkingProgressScreenKt.parkingProgressCardContent(
                content,
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int,
            )
            // Any kind other than 0 to 7, negative included, goes to the following else branch and
            // parkingProgressInfoContent.
            7 -> ParkingProgressScreenKt.parkingProgressDetailsContent(
                content,
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int,
            )
            else -> ParkingProgressScreenKt.parkingProgressInfoContent(
                content,
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int,
            )
        }
    }
}
