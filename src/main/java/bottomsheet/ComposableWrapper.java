/*
 * Function2 that renders one item when invoked with a Composer and an Integer. It calls
 * OtherSectionItemKt.showItem with the title, subtitle, click callback, modifier, mode and index
 * captured at construction.
 */
package bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final int mode;
    public final String title;
    public final String subtitle;
    public final int index;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public ComposableWrapper(int i, int changed,
                       int mode, Modifier modifier, String title,
                       String subtitle, Function0 function0

                        ){


        // Fields are assigned by position: the first constructor argument becomes mode, the second
        // becomes index, and the third becomes changed.
        this.mode = i;
        this.title = title;
        this.subtitle = subtitle;
        this.index = changed;
        this.onClick = function0;
        this.modifier = modifier;

        this.changed = mode;



    }


        @Override
        public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a non-null Integer; otherwise the cast or the getClass call
        // throws.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Sets bit 0 of the stored flags before passing them through updateChangedFlags. For
        // example, a changed value of 4 becomes 5.
        int updatedBitFlag = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        OtherSectionItemKt.showItem(
                title,
                subtitle,
                onClick,
                modifier,
                mode,
                index,
                composer,
                updatedBitFlag

                    );
        // Returns Unit because the item is rendered as a side effect of the call.
        return Unit.INSTANCE;


}



}
