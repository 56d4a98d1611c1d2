package app.bindingadapters;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding adapters for cards: animate a layout's size and visibility changes, and enable or
 * disable a card with everything on it.
 */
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

    /** Enables or disables the view and, for a layout, every view inside it. */
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }
}
