/*
 * Captures every argument of one OKButton call so that call can run again with a fresh Composer.
 * invoke casts its first argument to Composer and sets bit 0 of the captured changed mask. It
 * converts that mask with RecomposeScopeImplKt.updateChangedFlags and calls OKButtonKt.OKButton
 * with the stored state, label, modifier, colours, text style and click handler, then returns
 * Unit.INSTANCE.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import dk.brarono.common.ui.components.ButtonState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls {@link OKButton#showOkButton} again with the captured arguments.
 */
public final class ButtonStateLambda implements Function2 {
    public final ButtonState state;
    public final String label;
    public final Modifier modifier;
    /**
     * The three colours are packed Compose colour longs, passed on unaltered.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final long borderColor;
    public final TextStyle textStyle;
    public final Function0 onClick;
    public final int changed;
    /**
     * Handed on as OKButton's last argument without change, unlike changed.
     */
    public final int defaultFlags;

    public ButtonStateLambda(
            ButtonState state,
            String label,
            Modifier modifier,
            long backgroundColor,
            long contentColor,
            long borderColor,
            TextStyle textStyle,
            Function0 onClick,
            int changed,
            int defaultFlags) {
        this.state = state;
        this.label = label;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // A first argument that is not a Composer fails here with ClassCastException.
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Forces bit 0 whatever was captured, e.g. 0b0100 becomes 0b0101; updateChangedFlags then
        // converts the result for the new call.
        int changedFlags = this.changed | 1;
        long background = this.backgroundColor;
        long content = this.contentColor;
        long border = this.borderColor;
        TextStyle textStyle = this.textStyle;
        Function0 function0 = this.onClick;
        OKButtonKt.OKButton(
                this.state,
                this.label,
                this.modifier,
                background,
                content,
                border,
                textStyle,
                function0,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags),
                this.defaultFlags
        );
        return Unit.INSTANCE;
    }
}
