package dk.brarono.okbilistdebug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigVarsBottomSheetComposable implements Function2 {
    public final int classId;
    public final int changed;
    public final Modifier modifier;
    public final ConfigVarsBottomSheet sheet;

    /**
     * i is stored as changed and i2 as classId. The order is the same as in
     * ConfigVarListSelectionLambda.
     */
    public ConfigVarsBottomSheetComposable(ConfigVarsBottomSheet configVarsBottomSheet, Modifier modifier, int i, int i2) {
        this.classId = i2;
        this.sheet = configVarsBottomSheet;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // This is the reverse of ConfigVarListSelectionLambda: id 0 recomposes the content and any
        // other id the header. The stored changed flags, marked forced, go to the recomposition.
        switch (this.classId) {
            case 0:
                this.sheet.ComposeContent(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                this.sheet.ComposeHeader(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
