/*
 * Singleton LeftLane variant of Lane, shared through its INSTANCE field.
 */
package app.action;

public final class LeftLane extends Lane {
    public static final LeftLane INSTANCE = new LeftLane();
}
