package b9;

/** A scanned barcode's URL bookmark: the URL and the value type it was read as. */
public final class b_2 {
    public final String url;
    public final int valueType;

    public b_2(String url, int valueType) {
        this.url = url;
        this.valueType = valueType;
    }
}
