/*
 * Final class with no members and only the implicit public constructor.
 */
package app.receipts2;

public final class ReceiptsUtil {
}
