/*
 * Captures the arguments of one of two composables so Compose can redraw it later with a composer
 * and change flags. The first constructor sets classId 0 and stores three Function0 callbacks for
 * ChargingGuideIntroPage. The second sets classId 1 and stores a Function1, KeyboardOptions and a
 * String for TextFieldWithLabel. invoke casts the loosely typed fields back to what the matching
 * constructor stored, so the two constructors and the two branches must stay in step.
 */
package app.ui.compose3;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.lambdas2.OdometerNavigationStepViewKtKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedInputLambda implements Function2 {
    public final int $changed;
    public final int classId;
    public final boolean $readOnly;
    public final boolean $enabled;
    public final String $primaryText;
    public final String $secondaryText;
    /**
     * These three fields change meaning with classId: for id 0 they are three Function0 callbacks,
     * for id 1 they are the Function1 change handler, the KeyboardOptions and a String.
     */
    public final Function $action;
    public final Object $option;
    public final Object $extra;
    public final Modifier $modifier;

    public OutlinedInputLambda(String str, String str2, Function0 function0, Function0 function02, Function0 function03, boolean z, Modifier modifier, boolean z2, int i) {
        this.classId = 0;
        this.$primaryText = str;
        this.$secondaryText = str2;
        this.$action = function0;
        this.$option = function02;
        this.$extra = function03;
        this.$enabled = z;
        this.$modifier = modifier;
        this.$readOnly = z2;
        this.$changed = i;
    }

    public OutlinedInputLambda(String str, String str2, boolean z, Function1 function1, Modifier modifier, boolean z2, KeyboardOptions keyboardOptions, String str3, int i) {
        this.classId = 1;
        this.$primaryText = str;
        this.$secondaryText = str2;
        this.$enabled = z;
        this.$action = function1;
        this.$modifier = modifier;
        this.$readOnly = z2;
        this.$option = keyboardOptions;
        this.$extra = str3;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // These casts match the argument types of the first constructor, the only one that
                // sets classId to 0.
                Function0 function0 = (Function0) this.$action;
                Function0 function02 = (Function0) this.$option;
                Function0 function03 = (Function0) this.$extra;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Setting bit 0 of $changed before updateChangedFlags forces the rerun to
                // recompose rather than skip.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ChargingGuideIntroPageKtKt.ChargingGuideIntroPage(this.$primaryText, this.$secondaryText, function0, function02, function03, this.$enabled, this.$modifier, this.$readOnly, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            default:
                // Reached only by instances from the second constructor, whose fields hold a
                // Function1, a KeyboardOptions and a String.
                Function1 function1 = (Function1) this.$action;
                KeyboardOptions keyboardOptions = (KeyboardOptions) this.$option;
                String str = (String) this.$extra;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // TextFieldWithLabel takes the updated flags as its last argument, with no
                // trailing 0 as in the id 0 call.
                OdometerNavigationStepViewKtKt.TextFieldWithLabel(this.$primaryText, this.$secondaryText, this.$enabled, function1, this.$modifier, this.$readOnly, keyboardOptions, str, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
