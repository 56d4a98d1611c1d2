/*
 * Declares an abstract class with no fields or methods.
 */
package tooltip;

public abstract class PopupUtils {
}
