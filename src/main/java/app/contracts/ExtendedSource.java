package app.contracts;

import javax.inject.Provider;

/**
 * Adds no members, so an implementation only has to meet the Provider contract.
 */
public interface ExtendedSource extends Provider {
}
