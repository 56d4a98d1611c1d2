/*
 * Adapter that stores a text, a modifier, a click callback and the changed flags. When Compose
 * invokes it with a Composer, it forwards them to one of seven composables chosen by kind. Every
 * branch returns Unit.
 */
package app.terms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.screens.PromoteVelteTecCardKt;

import app.compose.lambdas5.MultipleBusinessCardDisplayCardKt;
import app.compose.lambdas5.MultipleOkCardDisplayCardKtKt;
import app.compose.lambdas5.OkCardPromotion;

import sponsor.ui.SponsorButtonKtKt;

import terms.TermsAndConditionsScreenKt;

public final class ScreenContentFunction implements Function2 {

    public final int kind;
    public final String text;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;

    /**
     * This constructor always sets kind 5, the promotion branch, which takes modifier before
     * onClick.
     */
    public ScreenContentFunction(String str, Modifier modifier, Function0 function0, int i) {
        this.kind = 5;
        this.text = str;
        this.modifier = modifier;
        this.onClick = function0;
        this.changed = i;
    }

    /**
     * The fourth int is the changed flags and the fifth picks the branch; any kind outside 0 to 5
     * falls to the sponsor button.
     */
    public ScreenContentFunction(String str, Function0 function0, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The second argument must be a non-null Integer, or the cast or getClass throws. Its
        // value is never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Every branch ORs 1 into the stored flags before updateChangedFlags converts
                // them; for example, a changed value of 6 is passed on as 7.
                TermsScreenKt.TermsScreenContent(this.text, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                // Branches 1, 5 and the default pass an extra trailing 0 that the other callees do
                // not take.
                TermsAndConditionsScreenKt.TermsRowCard(this.text, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
            case 2:
                PromoteVelteTecCardKt.ReadMoreSection(this.text, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                MultipleBusinessCardDisplayCardKt.MultipleBusinessCardDisplayCard(this.text, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                MultipleOkCardDisplayCardKtKt.MultipleOkCardDisplayCard(this.text, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                // Only this branch calls an instance method, and it passes modifier before
                // onClick.
                OkCardPromotion.INSTANCE.showPromotionContent(this.text, this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
            default:
                SponsorButtonKtKt.SponsorButton(this.text, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
