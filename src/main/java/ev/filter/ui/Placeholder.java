/*
 * Empty final class with no members or behaviour of its own.
 */
package ev.filter.ui;

public final class Placeholder {
}
