/*
 * Maps int receipt codes to fuel, wash or other and back; any code other than 1 or 2 becomes
 * other.
 */
package dk.brarono.okbilistkit.entities.receipt;

public enum ReceiptType {
    fuel,
    wash,
    other;

    public static ReceiptType getReceiptType(int paymentType) {
        switch (paymentType) {
            case 1:
                return fuel;
            case 2:
                return wash;
            default:
                return other;
        }
    }

    /**
     * The ordinal plus one gives fuel 1, wash 2 and other 3, so reordering the constants changes
     * every code.
     */
    public int getValue() {
        return this.ordinal() + 1;
    }
}
