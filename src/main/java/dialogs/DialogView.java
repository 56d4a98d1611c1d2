/*
 * Navigation stack for dialog content: push a target, pop, pop back to a class, or remove by
 * class.
 */
package dialogs;

import kotlin.reflect.KClass;

public interface DialogView {

    /**
     * Shortcut for push that passes no popUpTo class and inclusive false.
     */
    static void pushDefault(DialogView dialogView, NavigationTarget navigationTarget, boolean animated) {
        dialogView.push(navigationTarget, animated, null, false);
    }

    void pop(boolean animated);

    void popTo(KClass target, boolean animated);

    void push(NavigationTarget navigationTarget, boolean animated, KClass popUpTo, boolean inclusive);

    void remove(KClass target, boolean animated);
}
