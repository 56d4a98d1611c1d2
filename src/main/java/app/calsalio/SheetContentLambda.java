/*
 * Function2 that redraws part of the onboarding sheet using a captured modifier and captured
 * change flags. Variant 0 calls the sheet's ComposeContent and any other variant calls its
 * ComposeHeader. Both paths set the lowest flag bit and pass the result through updateChangedFlags
 * first.
 */
package app.calsalio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes the content or the header of the sheet.
 */
public final class SheetContentLambda implements Function2 {
    public final int variant;
    public final AndroidAutoOnboardingBottomSheet dialog;
    public final Modifier modifier;
    /**
     * Change flags captured at construction and reused on every invoke.
     */
    public final int changed;

    public SheetContentLambda(AndroidAutoOnboardingBottomSheet androidAutoOnboardingBottomSheet, Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.dialog = androidAutoOnboardingBottomSheet;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer3 = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.dialog.ComposeContent(this.modifier, composer3, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.dialog.ComposeHeader(this.modifier, composer3, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
