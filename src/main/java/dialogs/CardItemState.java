/*
 * Declares no members; DaldaTraItem.onCardItemResume takes it as its first argument.
 */
package dialogs;

public interface CardItemState {
}
