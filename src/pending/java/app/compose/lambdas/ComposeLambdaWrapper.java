/*
 * Packs the arguments of one of five composable calls into a Function2 so the call can be replayed
 * with a Composer and an Integer of changed flags, with kind choosing the target. Cases 0, 3 and
 * the default read the Integer but ignore it, pass updateChangedFlags(flags | 1) and return Unit;
 * cases 1 and 2 forward the stored flags with the caller's changed value and return the helper's
 * result.
 */
package app.compose.lambdas;

import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.consumption.sheet.ErrorStatesScreens;
import app.dialogs.UpdateAppDialogKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {
    /**
     * Long handed to every target; in case 0 it is the icon tint given to drawIconBox.
     */
    public final long color;
    public final Object payload;
    public final int flags;
    /**
     * 0 draws the icon box, 1 and 2 call the text-field and pull-to-refresh helpers, 3 the
     * app-store button, and any other value the error screen.
     */
    public final int kind;

    /**
     * Both constructors fill the same four fields; this one types the payload as a Function, which
     * cases 1, 3 and the default cast further.
     */
    public ComposeLambdaWrapper(long color, Function payload, int flags, int kind) {
        this.kind = kind;
        this.color = color;
        this.payload = payload;
        this.flags = flags;
    }

    public ComposeLambdaWrapper(Object payload, long color, int flags, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.color = color;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                Modifier modifier = (Modifier) payload;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Setting bit 0 marks the restarted call as forced in Compose's changed-flag
                // encoding, e.g. flags 6 becomes 7 before updateChangedFlags.
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                IconBox.drawIconBox(modifier, color, composer, newChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                Function2 content = (Function2) payload;
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                return TextFieldImplKt.d(color, content, flags, composer, changed);
            }
            case 2: {
                FloatProducer progressProducer = (FloatProducer) payload;
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                return PullToRefreshKt.d(progressProducer, color, flags, composer, changed);
            }
            case 3: {
                Function0 onClick = (Function0) payload;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                UpdateAppDialogKt.OpenAppStoreButton(color, onClick, composer, newChanged);
                return Unit.INSTANCE;
            }
            default: {
                Function1 onDismiss = (Function1) payload;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ErrorStatesScreens.ErrorScreen(color, onDismiss, composer, newChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
