/*
 * Recomposition callback for RennoFenHelpDialog: when Compose invokes it, it calls the dialog's
 * content for classId 0, or its header otherwise, with the captured modifier. That mapping is the
 * reverse of DialogContentComposable's. The boxed second argument is read but ignored.
 */
package app.rennofen.help;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FragmentContentComposable implements Function2 {
    public final int $$changed;
    public final int classId;
    public final RennoFenHelpDialog $this_ComposeContent;
    public final Modifier $modifier;

    public FragmentContentComposable(RennoFenHelpDialog rennoFenHelpDialog, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.$this_ComposeContent = rennoFenHelpDialog;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets bit 0, the force bit of Compose's changed flags, so the call recomposes rather than
        // being skipped, then normalises the flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        switch (this.classId) {
            case 0:
                this.$this_ComposeContent.ComposeContent(this.$modifier, composer, updateChangedFlags);
                break;
            default:
                this.$this_ComposeContent.ComposeHeader(this.$modifier, composer, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
