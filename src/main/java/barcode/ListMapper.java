package barcode;

/**
 * The enum verifiers named in the barcode messages' field information: each tells whether a
 * stored number is one of its enum's values. {@link #f} checks BarcodeDetails' format code
 * (0..2), {@link #VERIFIER} BarcodeFormatMessage's type (0..4).
 */
public final class ListMapper {
    public static final ListMapper f = new ListMapper(3);
    public static final ListMapper VERIFIER = new ListMapper(5);

    private final int valueCount;

    private ListMapper(int valueCount) {
        this.valueCount = valueCount;
    }

    public boolean isInRange(int number) {
        return number >= 0 && number < valueCount;
    }
}
