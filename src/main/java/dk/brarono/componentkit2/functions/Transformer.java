package dk.brarono.componentkit2.functions;

/**
 * Turns one value into another.
 */
public interface Transformer<From, To> {
    To transform(From value);
}
