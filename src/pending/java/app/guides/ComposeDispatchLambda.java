/*
 * Restart lambda for list-driven composables: it captures a list, a selection callback, a modifier
 * and a flags word, and each call re-runs the composable picked by the switch index with those
 * values. Index 0 re-runs the assistance section, 1 the guides carousel, 2 the charger card panel,
 * 3 the gift card list, and any other value the service detail card row.
 */
package app.guides;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dk.brarono.profile.user.homecharger.ChargerCardPanelKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.callbacks2.GiftCardComposables;
import app.compose.screens.ServiceDetailScreenKt;

public final class ComposeDispatchLambda implements Function2 {
    public final int switchIndex;
    public final int changedFlags;
    public final List items;
    public final Modifier modifier;
    public final Function1 onSelect;

    /**
     * This four-argument form always selects index 3, the gift card list; its list, modifier,
     * callback order differs from the five-argument form.
     */
    public ComposeDispatchLambda(List list, Modifier modifier, Function1 function1, int i) {
        this.switchIndex = 3;
        this.items = list;
        this.modifier = modifier;
        this.onSelect = function1;
        this.changedFlags = i;
    }

    /**
     * Here the callback comes before the modifier, and the caller picks the index.
     */
    public ComposeDispatchLambda(List list, Function1 function1, Modifier modifier, int i, int switchIndex) {
        this.switchIndex = switchIndex;
        this.items = list;
        this.onSelect = function1;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object object, Object object1) {
        Composer composer = (Composer)object;
        ((Integer) object1).intValue();
        // The second argument is only unboxed, so a null one throws NullPointerException before
        // any branch runs.
        switch (this.switchIndex) {
            case 0: {
                // Example: changedFlags 0 becomes 1 before updateChangedFlags; every target takes
                // the flags first and the composer second, then modifier, list and callback.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AssistanceOtherSectionKt.AssistanceOtherSection(updatedFlags, composer, this.modifier, this.items, this.onSelect);
                return Unit.INSTANCE;
            } case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GuidesCarouselKt.GuidesCarousel(updatedFlags, composer, this.modifier, this.items, this.onSelect);
                return Unit.INSTANCE;
            } case 2: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChargerCardPanelKt.ChargerCardPanel(updatedFlags, composer, this.modifier, this.items, this.onSelect);
                return Unit.INSTANCE;
            } case 3: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GiftCardComposables.GiftCardList(updatedFlags, composer, this.modifier, this.items, this.onSelect);
                return Unit.INSTANCE;
            } default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ServiceDetailScreenKt.cardRow(updatedFlags, composer, this.modifier, this.items, this.onSelect);
                return Unit.INSTANCE;
            }
        }
    }
}
