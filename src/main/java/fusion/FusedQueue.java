package fusion;

/**
 * A queue that a fused stream stage hands its values through. Implementations that only drain
 * (NonOfferableCounter) refuse offers.
 */
public interface FusedQueue {
    /** Adds a value to the queue; returns whether it was taken. */
    boolean offer(Object value);
}
