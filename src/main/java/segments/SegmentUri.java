package segments;

/**
 * The location of one media segment: a URI and the byte range of the segment within it. A length
 * of -1 means the range runs to the end of the resource.
 */
public final class SegmentUri {

    public final String uri;
    public final long start;
    public final long length;

    public SegmentUri(String uri, long start, long length) {
        this.uri = uri;
        this.start = start;
        this.length = length;
    }
}
