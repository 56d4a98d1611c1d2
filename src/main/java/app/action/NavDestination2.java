/*
 * Abstract destination that reports a display title and a parent destination, forming a chain up
 * the navigation tree.
 */
package app.action;

public abstract class NavDestination2 {
    public abstract String getTitle();

    public abstract NavDestination2 getParent();
}
