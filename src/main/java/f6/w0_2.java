package f6;

/** A media loader that loads ahead of playback, as a composite of loaders asks it. */
public interface w0_2 {
    /** The position up to which the next load goes, or Long.MIN_VALUE when loading has ended. */
    long c();

    /** Asks the loader to continue loading; true when it made progress. */
    boolean s(long positionUs);

    /** The position up to which media is buffered, or Long.MIN_VALUE when all is buffered. */
    long x();

    /** Whether the loader is loading now. */
    boolean g();

    /** Lets the loader drop buffered media it no longer needs past the position. */
    void A(long positionUs);
}
