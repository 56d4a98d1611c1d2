package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class q implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final long b;
    public final TextStyle c;
    public final Function2 d;
    public final int e;

    /**
     * flags is forwarded unchanged to both calls. kind comes last here but is the first field read
     * in invoke().
     */
    public q(long contentColor, TextStyle textStyle, Function2 content, int flags, int kind) {
        this.a = kind;
        this.b = contentColor;
        this.c = textStyle;
        this.d = content;
        this.e = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        switch (this.a) {
            case 0:
                return ProvideContentColorTextStyleKt.a(this.b, this.c, this.d, this.e, (Composer) obj, (Integer) changed);
            default:
                return TextFieldImplKt.e(this.b, this.c, this.d, this.e, (Composer) obj, (Integer) changed);
        }
    }
}
