/*
 * Declares no members, so implementing it adds only this type.
 */
package dialogs;

public interface CardDialogSource {
}
