/*
 * Packs many bottom sheet callbacks into one Function0 whose id picks what invoke does with the
 * stored SheetState, CoroutineScope and callback. Most ids hand the callback to
 * BrameZaBottomSheetKt.hideSheetThen. Ids 2, 9 and 10 pass a SheetStateBlock built from the sheet
 * state to i0_2.s and then call the callback directly. Ids 19 to 21 first wrap the callback in a
 * StationDetailsActionFunction0 with a fixed tag. The three constructors take the same four values
 * in different orders and fill the fields identically, so only the id changes behaviour.
 */
package app.composables;

import androidx.compose.material3.SheetState;

import ev.filter.ui.BrameZaBottomSheetKt;

import hz.i0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import sheetstate.SheetStateBlock;

import shape.dk.okbil.pages.find.ev_charging.popover.station_details.StationDetailsActionFunction0;

public final class BottomSheetAction implements Function0 {
    /** Selects which bottom sheet action {@link #invoke} runs. */
    public final int id;
    public final CoroutineScope coroutineScope;
    public final SheetState sheetState;
    /**
     * The caller's callback; for ids 19 to 21 it is never passed on by itself, only inside a
     * wrapper.
     */
    public final Function0 action;

    /**
     * Order here is scope, callback, sheet state, id; no argument is checked.
     */
    public BottomSheetAction(CoroutineScope coroutineScope, Function0 function0, SheetState sheetState, int i) {
        this.id = i;
        this.coroutineScope = coroutineScope;
        this.action = function0;
        this.sheetState = sheetState;
    }

    /**
     * Order here is scope, sheet state, callback, id; the stored fields come out the same as with
     * the other constructors.
     */
    public BottomSheetAction(CoroutineScope coroutineScope, SheetState sheetState, Function0 function0, int i) {
        this.id = i;
        this.coroutineScope = coroutineScope;
        this.sheetState = sheetState;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        Function0 function0 = this.action;
        SheetState sheetState = this.sheetState;
        CoroutineScope coroutineScope = this.coroutineScope;
        switch (i) {
            case 0:
                // Hides the sheet, then runs the callback once the sheet is off screen.
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 1:
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 2:
                // The callback is invoked here in invoke itself instead of being handed to
                // hideSheetThen, so it runs as soon as the i0_2.s call returns, whatever the sheet
                // is doing.
                i0_2.s(coroutineScope, null, null, new SheetStateBlock(sheetState, null, 0), 3);
                function0.invoke();
                return Unit.INSTANCE;
            case 3:
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 4:
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 5:
                // Cases 5 to 18 are the sheets' own dismiss lambdas: all but 9 and 10 hide the
                // sheet and then run the callback; 9 and 10 run it beside the hide, as case 2.
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 6:
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 7:
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 8:
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 9:
                i0_2.s(coroutineScope, null, null, new SheetStateBlock(sheetState, null, 0), 3);
                function0.invoke();
                return Unit.INSTANCE;
            case 10:
                i0_2.s(coroutineScope, null, null, new SheetStateBlock(sheetState, null, 0), 3);
                function0.invoke();
                return Unit.INSTANCE;
            case 11:
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 12:
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 13:
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 14:
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 15:
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 16:
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 17:
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 18:
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
            case 19:
                // Cases 19 to 21 wrap the callback with tags 12, 11 and 9 before passing it to
                // hideSheetThen.
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, new StationDetailsActionFunction0(12, function0));
                return Unit.INSTANCE;
            case 20:
                // Example: with id 20, hideSheetThen receives a StationDetailsActionFunction0
                // built with tag 11 around the original callback, so what hideSheetThen runs is
                // that wrapper, not the callback itself.
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, new StationDetailsActionFunction0(11, function0));
                return Unit.INSTANCE;
            case 21:
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, new StationDetailsActionFunction0(9, function0));
                return Unit.INSTANCE;
            default:
                // Any id above 21 or below 0 lands here and behaves like the plain hide-then-run
                // cases.
                BrameZaBottomSheetKt.hideSheetThen(sheetState, coroutineScope, function0);
                return Unit.INSTANCE;
        }
    }

    /**
     * Third ordering: callback, scope, sheet state, id.
     */
    public BottomSheetAction(Function0 function0, CoroutineScope coroutineScope, SheetState sheetState, int i) {
        this.id = i;
        this.action = function0;
        this.coroutineScope = coroutineScope;
        this.sheetState = sheetState;
    }
}
