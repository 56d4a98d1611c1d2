/*
 * Base for pages that keep the navigation level passed at construction, fixed for their lifetime.
 */
package app.action;

public abstract class Page {
    private final NavDestination2 pageLevel;

    public Page(NavDestination2 navDestination2) {
        this.pageLevel = navDestination2;
    }

    public NavDestination2 getPageLevel() {
        return pageLevel;
    }
}
