/*
 * Abstract class with no members, so subclasses inherit nothing from it.
 */
package app.receipts2;

public abstract class ReceiptsPlaceholder {
}
