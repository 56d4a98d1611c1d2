/*
 * Abstract base for the singleton option choices such as map, route and wash.
 */
package app.action;

public abstract class SelectionOption {
}
