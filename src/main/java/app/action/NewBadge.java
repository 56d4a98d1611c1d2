/*
 * Singleton NewBadge variant of Badge, shared through its INSTANCE field.
 */
package app.action;

public final class NewBadge extends Badge {
    public static final NewBadge INSTANCE = new NewBadge();
}
