/*
 * Stores one call of the DaldaTraFrontPageHeader composable, keeping each argument and the
 * caller's change flags. When Compose invokes it with a Composer, it repeats that call with the
 * same values, as a recompose restart lambda.
 */
package card.popover.header;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionComposableInvoker implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final String contentDescription;
    public final boolean isEnabled;

    public final boolean isLoading;
    public final boolean isSelected;
    public final boolean isVisible;
    public final String label;

    public final Integer trailingIcon;

    public final String trailingText;

    public SubscriptionComposableInvoker(
            boolean isSelected,
            String label,
            boolean isEnabled,
            String trailingText,
            String contentDescription,
            boolean isVisible,
            Integer trailingIcon,
            boolean isLoading,
            Modifier modifier,
            int changedFlags
    ) {
        this.isSelected = isSelected;
        this.label = label;
        this.isEnabled = isEnabled;
        this.trailingText = trailingText;
        this.contentDescription = contentDescription;
        this.isVisible = isVisible;
        this.trailingIcon = trailingIcon;
        this.isLoading = isLoading;
        this.$modifier = modifier;
        // These are the caller's parameter change bits, kept so that the repeated call receives
        // them again.
        this.$$changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).getClass();
        // The incoming changed argument is only null-checked; the stored flags with the lowest bit
        // set, passed through updateChangedFlags, are used instead.
        DaldaTraFrontPageHeaderKt.DaldaTraFrontPageHeader(
                this.isSelected,
                this.label,
                this.isEnabled,
                this.trailingText,
                this.contentDescription,
                this.isVisible,
                this.trailingIcon,
                this.isLoading,
                this.$modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1)
        );
        // Function2 must return a value, so Unit stands for "no result".
        return Unit.INSTANCE;
    }
}
