/*
 * Abstract Command base type; CloseCommand and RefreshCommand are singleton subclasses.
 */
package app.action;

public abstract class Command {
}
