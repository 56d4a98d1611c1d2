package app.consumption.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for ShownSheetComposable. It holds every argument of the original call so the
 * call can be replayed as it was.
 */
public final class ContentLambda implements Function2 {
    public final String text;
    public final int icon;
    public final Function0 onClick;
    public final float width;
    public final float height;
    public final boolean selected;
    public final Modifier modifier;
    public final int changed;

    public ContentLambda(String text, int icon, Function0 onClick, float width, float height, boolean selected, Modifier modifier, int changed) {
        this.text = text;
        this.icon = icon;
        this.onClick = onClick;
        this.width = width;
        this.height = height;
        this.selected = selected;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 forces the composable to run on restart rather than skip. obj2 is not read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SettingsKt2.ShownSheetComposable(this.text, this.icon, this.onClick, this.width, this.height, this.selected, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
