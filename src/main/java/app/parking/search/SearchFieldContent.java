/*
 * Recomposition function that redraws the search bottom sheet content. It captures the query,
 * focus flag, state, location provider, filter, seven callbacks, the modifier and two change-flag
 * words. When invoked with a Composer, it calls EVSearchBottomSheetContent again with exactly
 * these captured values. Nothing is recomputed here, so a changed argument needs a new instance.
 */
package app.parking.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.common.ValueProvider;

import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchFieldContent implements Function2 {

    /**
     * Change-flag words captured at creation. invoke normalises both before passing them on.
     */
    public final int $changed;
    public final int $changed1;

    public final AutoCompleteSearchFilter filter;
    public final boolean focused;
    public final Function0 onBack;
    public final Function0 onClear;
    public final Function1 onDismiss;
    public final Function1 onFocus;
    public final Function1 onQueryChange;
    public final Function1 onSelect;
    public final Function1 onSubmit;
    public final Modifier modifier;
    public final String query;

    /**
     * Passed through to the sheet content unchanged.
     */
    public final ParkingSamples state;
    public final ValueProvider location;

    public SearchFieldContent(
            String query,
            boolean focused,
            ParkingSamples state,
            ValueProvider location,
            AutoCompleteSearchFilter filter,
            Function0 onClear,
            Function1 onQueryChange,
            Function0 onBack,
            Function1 onSelect,
            Function1 onSubmit,
            Function1 onFocus,
            Function1 onDismiss,
            Modifier modifier,
            int changed,
            int changed1) {
        this.query = query;
        this.focused = focused;
        this.state = state;
        this.location = location;
        this.filter = filter;
        this.onClear = onClear;
        this.onQueryChange = onQueryChange;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onSubmit = onSubmit;
        this.onFocus = onFocus;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // ORs 1 into the first word before normalising it. The second word is normalised as it is.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        int $dirty1 = RecomposeScopeImplKt.updateChangedFlags($changed1);

        // The arguments follow the captured order. The final 0 is passed as a constant.
        EVSearchBottomSheetKtKt.EVSearchBottomSheetContent(
                query,
                focused,
                state,
                location,
                filter,
                onClear,
                onQueryChange,
                onBack,
                onSelect,
                onSubmit,
                onFocus,
                onDismiss,
                modifier,
                composer,
                $dirty,
                $dirty1,
                0
        );
        return Unit.INSTANCE;
    }
}
