/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.di;

public final class HiltWrapper_EVChargingModule {
}
