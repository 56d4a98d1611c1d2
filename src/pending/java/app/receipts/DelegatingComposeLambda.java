/*
 * Packs a title, subtitle, modifier and changed flags together with a kind code, so Compose can
 * call back with a Composer to re-run one of eight composables that take the same five arguments.
 * invoke picks the target from kind, null-checks the boxed Integer, adjusts the stored flags and
 * passes the captured strings and modifier on unchanged.
 */
package app.receipts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.accessgroup.MultipleLocationsHeaders;
import app.compose.screens.VelteTecCardKt;
import app.compose.screens.OkCardDetailCardKt;
import app.compose.screens.PromoteVelteTecCardKt;
import app.settings.ui.UserDisplayInformationCardKt;
import app.ui.components.InfoTableComponents;
import vehicleinfo.VehicleInfoEntryKt;

// Restart lambda for composables taking a title, a subtitle and a modifier
public final class DelegatingComposeLambda implements Function2 {

    /**
     * Captured once and passed unchanged on every re-run. The field is final, so a different title
     * needs a new instance.
     */
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    /**
     * Flags captured when the composable first ran. Each invoke ORs in 1 and runs the result
     * through updateChangedFlags instead of using the Integer argument that Compose passes.
     */
    public final int changedFlags;
    /**
     * Fixed at construction, so a given instance always redraws the same composable.
     */
    public final int kind;

    /**
     * The constructor does no range check on kind; any int is accepted, and invoke decides what it
     * means.
     */
    public DelegatingComposeLambda(String title, String subtitle, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Every branch sets result to Unit.INSTANCE, so the return value never depends on kind.
        Object result;
        // Kinds 0-6 pick SponsorImage, userDisplayInformationCard, HeaderIcons, velteTecUpperInfo,
        // cardInfo, RegisterVelteTecInfo and VehicleInfoEntry. Any other value, negative included,
        // goes to InfoTableTextItem.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // Stored flags 6, for example, become 7 after the OR and then go to
                // updateChangedFlags. The same step repeats in every branch.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Arguments are passed by position: title, then subtitle, modifier, composer and
                // the adjusted flags. Every branch uses this same order.
                ReceiptSponsorViews.SponsorImage(title, subtitle, modifier, composer, updateChangedFlags);
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserDisplayInformationCardKt.userDisplayInformationCard(title, subtitle, modifier, composer, updateChangedFlags);
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MultipleLocationsHeaders.HeaderIcons(title, subtitle, modifier, composer, updateChangedFlags);
                result = Unit.INSTANCE;
                break;
            }
            case 3: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VelteTecCardKt.velteTecUpperInfo(title, subtitle, modifier, composer, updateChangedFlags);
                result = Unit.INSTANCE;
                break;
            }
            case 4: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OkCardDetailCardKt.cardInfo(title, subtitle, modifier, composer, updateChangedFlags);
                result = Unit.INSTANCE;
                break;
            }
            case 5: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PromoteVelteTecCardKt.RegisterVelteTecInfo(title, subtitle, modifier, composer, updateChangedFlags);
                result = Unit.INSTANCE;
                break;
            }
            case 6: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VehicleInfoEntryKt.VehicleInfoEntry(title, subtitle, modifier, composer, updateChangedFlags);
                result = Unit.INSTANCE;
                break;
            }
            default: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                InfoTableComponents.InfoTableTextItem(title, subtitle, modifier, composer, updateChangedFlags);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
