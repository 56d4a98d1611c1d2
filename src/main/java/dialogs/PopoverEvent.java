/*
 * Declares no members; it serves only as a common type for its implementers.
 */
package dialogs;

public interface PopoverEvent {
}
