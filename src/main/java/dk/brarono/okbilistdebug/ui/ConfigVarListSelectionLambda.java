/*
 * Recomposition callback for ConfigVarListSelectionBottomSheet: Compose calls it with a Composer
 * and a second argument it ignores, and it redraws the sheet's header or content with the captured
 * modifier and changed flags. The sheet, modifier and flags are fixed when the lambda is built.
 */
package dk.brarono.okbilistdebug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigVarListSelectionLambda implements Function2 {
    public final int classId;
    public final int key;
    public final ConfigVarListSelectionBottomSheet sheet;
    public final Modifier modifier;

    /**
     * Argument order is sheet, modifier, flags, id; swapping the two ints would send the flags as
     * the id and pick the wrong branch.
     */
    public ConfigVarListSelectionLambda(ConfigVarListSelectionBottomSheet configVarListSelectionBottomSheet, Modifier modifier, int i, int i2) {
        this.classId = i2;
        this.sheet = configVarListSelectionBottomSheet;
        this.modifier = modifier;
        this.key = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj is cast to Composer; the stored changed flags, marked forced, go to the recomposition.
        // Id 0 recomposes the header and any other id the content.
        switch (this.classId) {
            case 0:
                // Example: a stored key of 6 becomes 6 | 1 = 7 before updateChangedFlags runs.
                this.sheet.ComposeHeader(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return Unit.INSTANCE;
            default:
                this.sheet.ComposeContent(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return Unit.INSTANCE;
        }
    }
}
