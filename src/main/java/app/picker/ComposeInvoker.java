package app.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.screens.VelteTecCardKtKt;
import app.ui.components.CommonCardViews;
import filter.footer.FooterBoxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One restart lambda serves four composables. caseIndex 0, 1 and 2 pick the first three; any other
 * value falls through to FooterBox.
 */
public final class ComposeInvoker implements Function2 {

    public final int caseIndex;
    public final Modifier modifier;
    public final Function2 content;
    public final int flags;

    public ComposeInvoker(Modifier modifier, Function2 content, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object i1) {
        Composer composer1 = (Composer) composer;
        ((Integer) i1).intValue();
        switch(caseIndex) {
            case 0:
                int i = flags;
                // OR-ing in 1 sets the force bit so the restarted call does not skip. Every case
                // passes the same modifier, content and flags.
                AutoScaleLayoutKt.AutoScaleLayout(modifier, content, composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;

            case 1:
                i = flags;
                VelteTecCardKtKt.LowerPartBox(modifier, content, composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;

            case 2:
                i = flags;
                CommonCardViews.INSTANCE.OKBaseCardWrap(modifier, content, composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;

            default:
                i = flags;
                FooterBoxKt.FooterBox(modifier, content, composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
