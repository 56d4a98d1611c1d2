/*
 * Re-runs one of two composable sections of a ComposeBottomSheetDialogFragment, using the stored
 * modifier and saved change flags. invoke receives the Composer as its first argument and ignores
 * the second. It calls ComposeHeader when classId is 0 and ComposeContent otherwise.
 */
package app.rennofen.inputcable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.components.ComposeBottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    public final int classId;
    public final Modifier modifier;
    public final int changed;
    public final ComposeBottomSheetDialogFragment dialog;

    public ContentComposable(ComposeBottomSheetDialogFragment dialog, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.dialog = dialog;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (classId) {
            default: {
                Composer composer = (Composer)object;

                // The saved flags get their lowest bit set before updateChangedFlags; for example
                // 6 becomes 7, while 7 stays 7.
                int ii = this.changed;
                this.dialog.ComposeContent(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(ii | 1));
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer)object;

                // Same flag handling as the content branch, applied to the header instead.
                int ii = this.changed;
                this.dialog.ComposeHeader(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(ii | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
