package app.contracts;

import app.errors.ErrorHandlerRegistry;

/**
 * Adds no members, so an implementation only has to meet the ErrorHandlerRegistry contract.
 */
public interface ExtendedSource extends ErrorHandlerRegistry {
}
