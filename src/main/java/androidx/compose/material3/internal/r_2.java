package androidx.compose.material3.internal;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class r_2 implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final State b;

    public r_2(int kind, State state) {
        this.a = kind;
        this.b = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The boolean is boxed on return. Both kinds are CommonDecorationBox's derived checks
        // whether an animation progress state (a Number) is above 0.
        boolean result;
        switch (this.a) {
            case 0:
                result = ((Number) this.b.getValue()).floatValue() > 0f;
                break;
            default:
                result = ((Number) this.b.getValue()).floatValue() > 0f;
                break;
        }
        return result;
    }
}
