/*
 * Declares an empty final class with no fields or methods.
 */
package dk.brarono.evcharging.shared.entities;

public final class EntitiesHolder {
}
