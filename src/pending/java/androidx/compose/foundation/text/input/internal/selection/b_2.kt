/*
 * Adapts four differently shaped one-argument callbacks to a single Function1 type. Each
 * constructor fixes the case index a and stores its captured values in the untyped fields c, d, e
 * and f, plus the flag b. invoke switches on a, casts those fields and its argument back to the
 * types that case expects, and passes them to a static helper. It returns that helper's result as
 * it is.
 */
package androidx.compose.foundation.text.input.internal.selection

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.text.Handle
import androidx.compose.material3.MenuKt
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import dk.brarono.evcharging.remote.entities.EVChargingStation
import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.Ref
import popover.PopoverState
import shape.dk.okbil.pages.frontpage.uicomponents.onStationSelected

/**
 * Single-argument callback shared by several call sites; [a] selects which one runs.
 */
class b_2 : Function1<Any, Any> {
    /**
     * Set only by the constructors, always to 0 to 3 (0 for the handle constructor, 1 for the
     * transition one, 2 for the navigation one, 3 for the station one), so the else branch in
     * invoke runs only for 3.
     */
    val a: Int
    val c: Any?
    val e: Any?
    val b: Boolean
    val f: Any?
    val d: Any?

    constructor(
        handle: Handle,
        state: TextFieldSelectionState,
        startRef: Ref.LongRef,
        endRef: Ref.LongRef,
        enabled: Boolean
    ) {
        this.a = 0
        this.c = startRef
        this.e = state
        this.b = enabled
        this.f = handle
        this.d = endRef
    }

    /**
     * The casts are not checked against a, so an argument or field of another type throws
     * ClassCastException here rather than at construction.
     */
    override fun invoke(obj: Any): Any {
        when (this.a) {
            0 -> {
                // The helper takes its values in a different order from the constructor: startRef,
                // state, enabled, handle, endRef, and last the Offset passed to invoke.
                return TextFieldSelectionState.o(
                    c as Ref.LongRef,
                    e as TextFieldSelectionState,
                    b,
                    f as Handle,
                    d as Ref.LongRef, obj as Offset
                )
            }
            1 -> {
                return MenuKt.c(
                    b,
                    c as MutableTransitionState<*>,
                    d as MutableState<*>,
                    e as State<*>,
                    f as State<*>,
                    obj as GraphicsLayerScope
                )
            }
            2 -> {
                return NavControllerImpl.o(
                    c as Ref.BooleanRef,
                    d as Ref.BooleanRef,
                    e as NavControllerImpl,
                    b,
                    f as ArrayDeque<*>,
                    obj as NavBackStackEntry
                )
            }
            else -> {
                // The casts to (Any) -> Any and () -> Any are unchecked because of erasure. The
                // 456 constructor accepts any Function1 and Function0, and a mismatch only fails
                // later, when the callback is invoked.
                return onStationSelected(
                    c as (Any) -> Any,
                    b,
                    d as PopoverState,
                    e as SheetState,
                    f as () -> Any, obj as
                    EVChargingStation
                )
            }
        }
    }

    constructor(
        onStation: Function1<*, *>,
        enabled: Boolean,
        popoverState: PopoverState,
        sheetState: SheetState,
        onDismiss: Function0<*>
    ) {
        this.a = 3
        this.c = onStation
        this.b = enabled
        this.d = popoverState
        this.e = sheetState
        this.f = onDismiss
    }

    constructor(
        startRef: Ref.BooleanRef,
        endRef: Ref.BooleanRef,
        state: NavControllerImpl,
        enabled: Boolean,
        handle: ArrayDeque<*>
    ) {
        this.a = 2
        this.c = startRef
        this.d = endRef
        this.e = state
        this.b = enabled
        this.f = handle
    }

    constructor(
        enabled: Boolean,
        startRef: MutableTransitionState<*>,
        endRef: MutableState<*>,
        state: State<*>,
        handle: State<*>
    ) {
        this.a = 1
        this.b = enabled
        this.c = startRef
        this.d = endRef
        this.e = state
        this.f = handle
    }
}
