/*
 * Start and end indexes, with -1 meaning absent, plus presence flags worked out once in the
 * constructor.
 */
package app.chart.draw;

public final class IndexPair {
    public final int start;
    public final int end;
    public final boolean hasSelection;
    public final boolean hasStart;
    public final boolean hasEnd;

    public IndexPair(int start, int end) {
        this.start = start;
        this.end = end;
        this.hasSelection = (start != -1) || (end != -1);
        this.hasStart = start != -1;
        this.hasEnd = end != -1;
    }

    /**
     * Bit 0 of mask sets start to -1, end is always -1, and the third argument is not read.
     */
    public IndexPair(int start, int mask, int unused) {
        this((mask & 1) != 0 ? -1 : start, -1);
    }
}
