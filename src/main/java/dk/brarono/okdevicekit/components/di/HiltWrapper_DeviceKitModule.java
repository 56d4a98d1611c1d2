/*
 * Declares an empty final class that has no fields or methods.
 */
package dk.brarono.okdevicekit.components.di;

public final class HiltWrapper_DeviceKitModule {
}
