/*
 * Defers one call on a stored modifier node until invoked: a of 0 casts b to
 * CombinedClickableNode, 1 to MarqueeModifierNode, and any other value to ScrollingContainerNode,
 * so a mismatched node fails with ClassCastException.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class u implements Function0 {
    public final int a;
    public final Modifier.Node b;

    public u(int kind, Modifier.Node node) {
        a = kind;
        this.b = node;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (a) {
            case 0:
                return CombinedClickableNode.c((CombinedClickableNode) this.b);
            case 1:
                return MarqueeModifierNode$runAnimation$2.b((MarqueeModifierNode) this.b);
            default:
                return ScrollingContainerNode.a((ScrollingContainerNode) this.b);
        }
    }
}
