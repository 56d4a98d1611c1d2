/*
 * Creates a RenderNode for the overscroll effect, then sizes it with its top-left corner fixed at
 * the origin (0, 0).
 */
package androidx.compose.foundation;

import android.graphics.RenderNode;

public abstract class EdgeEffectRenderNodes {
    public static RenderNode createRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void setNodeSize(RenderNode renderNodes, int width, int height) {
        renderNodes.setPosition(0, 0, width, height);
    }
}
