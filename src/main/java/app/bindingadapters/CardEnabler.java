package app.bindingadapters;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

/** Binding adapter: lets a layout animate its children's size and visibility changes. */
public final class CardEnabler {
    private CardEnabler() {
    }

    public static void enableLayoutTransitions(ViewGroup layout) {
        LayoutTransition transition = layout.getLayoutTransition();
        if (transition == null) {
            transition = new LayoutTransition();
            layout.setLayoutTransition(transition);
        }
        transition.enableTransitionType(LayoutTransition.CHANGING);
    }
}
