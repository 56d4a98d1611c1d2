/*
 * Singleton RefreshCommand variant of Command, shared through its INSTANCE field.
 */
package app.action;

public final class RefreshCommand extends Command {
    public static final RefreshCommand INSTANCE = new RefreshCommand();
}
