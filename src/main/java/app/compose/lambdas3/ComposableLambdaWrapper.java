/*
 * Captures an action, a content lambda and a changed mask, and when invoked with a composer calls
 * one of two top bar composables with them. The constructor chosen fixes kind: action-first gives
 * 0, content-first gives 1, and invoke dispatches on it. Both branches set the lowest bit of
 * changed, normalize it through updateChangedFlags and return Unit, while the incoming Integer is
 * ignored.
 */
package app.compose.lambdas3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose9.BrareRixViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restarts one of two top bar composables with its captured arguments.
 */
public final class ComposableLambdaWrapper implements Function2<Composer, Integer, Unit> {

    // 0 = HomeAppSwitchComposables.topBar
    // otherwise = BrareRixViews.TopBar
    public final int kind;

    public final Function0<Unit> onAction;
    /**
     * Raw Function1, passed to both composables unchanged; the constructors only accept a
     * Function1<Composer, Unit> for it.
     */
    public final Function1 content;
    public final int changed;

    /**
     * Constructor for `HomeAppSwitchComposables.topBar`
     */
    public ComposableLambdaWrapper(final Function0<Unit> onAction,
                                   final Function1<Composer, Unit> content,
                                   final int changed) {
        kind = 0;
        this.onAction = onAction;
        this.content = content;
        this.changed = changed;
    }

    /**
     * Constructor for `BrareRixViews.TopBar`
     */
    public ComposableLambdaWrapper(final Function1<Composer, Unit> content,
                                   final Function0<Unit> onAction,
                                   final int changed) {
        kind = 1;
        this.content = content;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(final Composer composer,
                             final Integer integer) {
        switch (kind) {
            case 0:
                // ORing 1 sets the lowest bit, which Compose reads as forcing the call to
                // recompose, and updateChangedFlags then adjusts the other bits; for example
                // changed 4 becomes 5 before adjustment.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                HomeAppSwitchComposables.INSTANCE.topBar(
                        onAction,
                        content,
                        composer,
                        flags);
                return Unit.INSTANCE;
            // Reached only for kind 1, since the constructors set no other value.
            default:
                int flags1 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BrareRixViews.TopBar(
                        onAction,
                        content,
                        composer,
                        flags1);
                return Unit.INSTANCE;
        }
    }
}
