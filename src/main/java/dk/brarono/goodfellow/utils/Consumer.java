package dk.brarono.goodfellow.utils;

/**
 * A consumer, a generic interface.
 * @param <T> Generic argument.
 */
public interface Consumer<T> {
    /**
     * Consume a generic argument.
     * @param obj The argument.
     */
    void consume(T obj);
}
