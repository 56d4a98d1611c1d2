/*
 * Serves as the Function2 recompose callback that renders either a message item (variant 0) or a
 * subscription wash card (any other variant) from a stored modifier, title, description, action
 * text, onClick and changed bits. Which constructor is called fixes the variant. invoke unboxes
 * and discards the incoming int, passes updateChangedFlags(changed | 1) first, then the composer,
 * then the captured values, and returns Unit in both branches.
 */
package app.screens.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.veltetec.ui.VelteTecCards;

public final class TextContentLambda implements Function2 {
    // Selects which composable is recomposed
    public final int variant;

    public final Modifier modifier;
    public final String title;
    public final String description;
    public final String actionText;
    public final Function0 onClick;
    public final int changed;

    /**
     * Modifier first selects variant 0, which renders MessageItem.renderMessageItem.
     */
    public TextContentLambda(final Modifier modifier, final String title, final String description, final String actionText, final Function0 onClick, final int changed) {
        this.variant = 0;
        this.modifier = modifier;
        this.title = title;
        this.description = description;
        this.actionText = actionText;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * Title first selects variant 1, which renders VelteTecCards.includedInSubscriptionWashCard.
     * The overloads differ only in parameter order, so reordering call arguments changes the
     * composable.
     */
    public TextContentLambda(final String title, final String description, final String actionText, final Modifier modifier, final Function0 onClick, final int changed) {
        this.variant = 1;
        this.title = title;
        this.description = description;
        this.actionText = actionText;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object flagsArg) {
        // Only 0 is handled on its own; the title-first constructor sets 1, which lands in
        // default.
        switch (this.variant) {
            case 0: {
                final Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // The incoming int is not used; only changed with bit 1 set feeds
                // updateChangedFlags, for example changed 6 goes in as 7.
                final int flags = this.changed | 0x1;
                MessageItem.renderMessageItem(
                        RecomposeScopeImplKt.updateChangedFlags(flags), composer,
                        this.modifier, this.title, this.description, this.actionText,
                        this.onClick);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer2 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Flag handling matches case 0; only the rendered composable differs.
                final int flags2 = this.changed | 0x1;
                VelteTecCards.includedInSubscriptionWashCard(
                        RecomposeScopeImplKt.updateChangedFlags(flags2),
                        composer2,
                        this.modifier,
                        this.title,
                        this.description,
                        this.actionText,
                        this.onClick);
                return Unit.INSTANCE;
            }
        }
    }
}
