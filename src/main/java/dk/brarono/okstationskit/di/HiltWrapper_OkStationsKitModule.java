/*
 * Declares an empty final class with no fields or methods.
 */
package dk.brarono.okstationskit.di;

public final class HiltWrapper_OkStationsKitModule {
}
