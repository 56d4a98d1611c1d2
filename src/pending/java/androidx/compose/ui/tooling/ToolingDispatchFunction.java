package androidx.compose.ui.tooling;

import androidx.compose.ui.tooling.data.Group;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Shared Function1 for three bodies; target holds the captured value and must match the cast its
 * opcode uses.
 */
public final class ToolingDispatchFunction implements Function1 {
    public final int opcode;
    public final Object target;

    public ToolingDispatchFunction(Object obj, int i) {
        this.opcode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // opcode selects which function body this instance stands for
        switch (this.opcode) {
            case 0:
                return ShadowViewInfo_androidKt.a((LinkedHashMap) this.target, (ShadowViewInfo) obj);
            case 1:
                return ShadowViewInfo_androidKt.b((ShadowViewInfo) this.target, (Pair) obj);
            default:
                // Every opcode other than 0 and 1 lands here, so target must then be a
                // ComposeViewAdapter.
                return ComposeViewAdapter.a((ComposeViewAdapter) this.target, (Group) obj);
        }
    }
}
