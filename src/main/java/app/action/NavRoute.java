/*
 * Base for navigation routes; holds the shared root page that destinations name as parent.
 */
package app.action;

public abstract class NavRoute {
    public static final MigPage root = new MigPage();
}
