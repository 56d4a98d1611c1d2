/*
 * Abstract base whose subclasses supply a title, with one shared companion instance held
 * statically.
 */
package app.permission;

public abstract class PermissionItem {
    public static final PermissionItemCompanion Companion = new PermissionItemCompanion();
    public abstract String getTitle();
}
