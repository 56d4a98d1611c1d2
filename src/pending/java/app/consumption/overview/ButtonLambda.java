package app.consumption.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.vehicle.ShortCutsSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingButtonsKt;

/**
 * One class serves four composables. Kind 0 restarts HiddenSheetComposable and kind 1 restarts
 * ShortCutCard. Kind 2 is the gray onboarding button; kind 3 or any higher kind is the green one.
 */
public final class ButtonLambda implements Function2 {
    public final int kind;
    public final String text;
    public final int icon;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int flags;

    public ButtonLambda(String text, int icon, Function0 onClick, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.icon = icon;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Kinds 0 and 1 force execution through bit 0 and ignore obj2. Kinds 2 and up pass flags
     * unchanged and unbox obj2, so obj2 must be a non-null Integer there.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsKt2.HiddenSheetComposable(this.text, this.modifier, this.onClick, composer, this.icon, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ShortCutsSectionKt.ShortCutCard(this.text, this.modifier, this.onClick, composer, this.icon, updateChangedFlags2);
                return Unit.INSTANCE;
            }
            case 2: {
                int intValue = (Integer) obj2;
                return OnboardingButtonsKt.invokeGrayButton(this.text, this.modifier, this.onClick, this.icon, this.flags, composer, intValue);
            }
            default: {
                int intValue = (Integer) obj2;
                return OnboardingButtonsKt.invokeGreenButton(this.text, this.modifier, this.onClick, this.icon, this.flags, composer, intValue);
            }
        }
    }

    /**
     * This constructor sets the same fields as the first, in a different parameter order. Both
     * store every field, including kind.
     */
    public ButtonLambda(String text, Modifier modifier, Function0 onClick, int icon, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.onClick = onClick;
        this.icon = icon;
        this.flags = flags;
    }
}
