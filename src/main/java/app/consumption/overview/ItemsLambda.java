/*
 * Supplies the per-row content for lazy lists, which call it with the item scope, row index,
 * composer and changed flags. Each call derives dirty flags for scope and index and decides
 * whether the row must run. If it runs, it looks up the row's element in items by index. Hidden
 * sheet rows get a title chosen by identifier and a remembered ActionLambda that toggles the sheet
 * through the view model. Access group rows get a remembered ItemCallback, an
 * AccessGroupLocationItem and a spacer of size 14. The remembered callbacks keep the same instance
 * across recompositions until their inputs change.
 */
package app.consumption.overview;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.unit.Dp;

import accessgroup.AccessGroupLocationUI;
import app.accessgroup.AccessGroupLocationItemsKt;
import app.consumption.overview2.BrareRixSheetsViewModel;
import app.guides.ItemCallback;
import app.sheet.SheetInfo;
import app.ui.common.VSpacerKt;

import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Lazy list item content: kind 0 renders hidden consumption overview sheets,
 * any other kind renders access group locations.
 */
public final class ItemsLambda implements Function4 {
    public final int kind;
    /**
     * Indexed by the row index on each call. The lazy list must report no more rows than this list
     * holds, or get throws IndexOutOfBoundsException.
     */
    public final List items;
    /**
     * The meaning of first, second and third depends on kind. For kind 0 they are the view model
     * and the two snapshot lists handed on to toggleItem.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ItemsLambda(List list, Object first, Object second, Object third, int i) {
        this.kind = i;
        this.items = list;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                SnapshotStateList otherList = (SnapshotStateList) this.third;
                SnapshotStateList list = (SnapshotStateList) this.second;
                BrareRixSheetsViewModel brareRixSheetsViewModel = (BrareRixSheetsViewModel) this.first;
                int dirty;
                // Bits 6 hold the scope's known state. When the caller leaves them 0, the composer
                // compares the scope itself and records 4 for changed or 2 for unchanged.
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                // The index is handled the same way in bits 48: 32 when it changed, 16 when it did
                // not.
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                // The row may be skipped only when dirty & 147 equals 146. Example: changed 0 with
                // scope and index both unchanged gives dirty 2 | 16 = 18, and 18 & 147 = 18, so
                // the row still runs. Skipping also needs bit 128 from the caller with bit 1
                // clear.
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
                    }
                    SheetInfo sheetInfo = (SheetInfo) this.items.get(index);
                    composer.startReplaceGroup(-448698086);
                    BrareRixAppSheetIdentifier sheetIdentifier = sheetInfo.sheetIdentifier;
                    String title;
                    // Each listed identifier passes its own group key and string resource to one
                    // helper. homeCharging and promotionHomeCharging share the same string under
                    // different keys.
                    switch (sheetIdentifier) {
                        case totalSpending:
                            title = androidx.room.coroutines.b_2.f(composer, 955358883, dk.ok.android.obrono.R.string.total_spending, composer, 0);
                            break;
                        case fueling:
                            title = androidx.room.coroutines.b_2.f(composer, 955361020, dk.ok.android.obrono.R.string.fueling, composer, 0);
                            break;
                        case carWash:
                            title = androidx.room.coroutines.b_2.f(composer, 955362937, dk.brarono.okbilistkit.R.string.wash, composer, 0);
                            break;
                        case parking:
                            title = androidx.room.coroutines.b_2.f(composer, 955364764, dk.ok.android.obrono.R.string.parking, composer, 0);
                            break;
                        case charging:
                            title = androidx.room.coroutines.b_2.f(composer, 955366711, dk.ok.android.obrono.R.string.EV, composer, 0);
                            break;
                        case homeCharging:
                            title = androidx.room.coroutines.b_2.f(composer, 955368641, dk.ok.android.obrono.R.string.home_charger, composer, 0);
                            break;
                        case promotionHomeCharging:
                            title = androidx.room.coroutines.b_2.f(composer, 955371169, dk.ok.android.obrono.R.string.home_charger, composer, 0);
                            break;
                        // Any identifier not listed ends the row's composition with an exception.
                        default:
                            throw androidx.compose.animation.c_2.t(composer, 955357326);
                    }
                    int icon = sheetInfo.iconDrawableId;
                    // The callback is recreated whenever the view model instance, either list or
                    // the sheet changes, so it never toggles with outdated inputs. Otherwise the
                    // same ActionLambda is reused.
                    boolean changedInstance = composer.changedInstance(brareRixSheetsViewModel) | composer.changed(list) | composer.changed(otherList) | composer.changed(sheetInfo);
                    Object rememberedValue = composer.rememberedValue();
                    // Empty marks the first composition of this slot, when nothing is remembered
                    // yet.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        ActionLambda actionLambda = new ActionLambda(brareRixSheetsViewModel, list, otherList, sheetInfo, 0);
                        composer.updateRememberedValue(actionLambda);
                        rememberedValue = actionLambda;
                    }
                    // Changed flags of 0 mark every argument as unknown, so the callee compares
                    // them all itself; default bit 8 gives the modifier its default.
                    SettingsKt2.HiddenSheetComposable(title, icon, (Function0) rememberedValue, null, composer, 0, 8);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the row's previous output in place without reading items or
                    // the composer's remembered slots.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Access group location row. first is the organization logo link, second its name, and
            // third the click handler that takes a location.
            default: {
                LazyItemScope scope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                Function1 onLocationClick = (Function1) this.third;
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    AccessGroupLocationUI location = (AccessGroupLocationUI) this.items.get(index);
                    composer.startReplaceGroup(-1215718311);
                    String logoLink = (String) this.first;
                    String organizationName = (String) this.second;
                    // The callback is rebuilt only when the handler or the location changes. The
                    // logo link and name are passed straight through and take no part in this
                    // check.
                    boolean changedAny = composer.changed(onLocationClick) | composer.changed(location);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedAny || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ItemCallback(8, onLocationClick, location);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Default bit 16 gives the modifier its default.
                    AccessGroupLocationItemsKt.AccessGroupLocationItem(logoLink, organizationName, location, (Function0) rememberedValue, null, composer, 0, 16);
                    // Changed flags 6 mark the literal size as static, and default bit 2 gives the
                    // spacer's modifier its default, so each row is followed by a fixed gap.
                    VSpacerKt.VSpacer(14.0f, null, composer, 6, 2);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
