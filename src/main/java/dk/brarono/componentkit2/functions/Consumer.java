package dk.brarono.componentkit2.functions;

/**
 * Takes one value, such as a promise's result or notification.
 */
public interface Consumer<T> {
    void consume(T value);
}
