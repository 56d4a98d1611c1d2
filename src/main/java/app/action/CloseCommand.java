/*
 * Singleton CloseCommand variant of Command, shared through its INSTANCE field.
 */
package app.action;

public final class CloseCommand extends Command {
    public static final CloseCommand INSTANCE = new CloseCommand();
}
