package androidx.compose.ui.tooling;

import androidx.compose.ui.layout.LayoutInfo;
import androidx.compose.ui.tooling.data.Group;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Shared Function1 for three bodies; target holds the captured value and must match the cast its
 * opcode uses. Opcodes 0 and 1 are stitchTrees' steps (a view's children by its parent layout, and
 * the pairs whose root is another tree); the default is the preview's design-info group filter.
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
            case 0: {
                LayoutInfo layoutInfo = ((ShadowViewInfo) obj).getLayoutInfo();
                List children = (List) ((LinkedHashMap) this.target).get(layoutInfo != null ? layoutInfo.getParentInfo() : null);
                return children != null ? children : CollectionsKt.emptyList();
            }
            case 1:
                return !((ShadowViewInfo) ((Pair) obj).getSecond()).findRoot().equals(this.target);
            default: {
                // Every opcode other than 0 and 1 lands here, so target must then be a
                // ComposeViewAdapter. A group gives design info when it is not a remember group
                // and holds it, or when one of its children is a remember group that holds it.
                ComposeViewAdapter adapter = (ComposeViewAdapter) this.target;
                Group group = (Group) obj;
                if (!"remember".equals(group.getName()) && hasDesignInfo(group)) {
                    return true;
                }
                for (Group child : group.getChildren()) {
                    if ("remember".equals(child.getName()) && hasDesignInfo(child)) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /** Whether one of the group's data has a getDesignInfo(int, int, String) method. */
    private static boolean hasDesignInfo(Group group) {
        for (Object data : group.getData()) {
            if (data != null && getDesignInfoMethodOrNull(data) != null) {
                return true;
            }
        }
        return false;
    }

    private static java.lang.reflect.Method getDesignInfoMethodOrNull(Object data) {
        try {
            return data.getClass().getDeclaredMethod("getDesignInfo", int.class, int.class, String.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
