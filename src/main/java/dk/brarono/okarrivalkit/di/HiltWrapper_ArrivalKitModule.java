/*
 * Declares an empty final class with no fields or methods.
 */
package dk.brarono.okarrivalkit.di;

public final class HiltWrapper_ArrivalKitModule {
}
