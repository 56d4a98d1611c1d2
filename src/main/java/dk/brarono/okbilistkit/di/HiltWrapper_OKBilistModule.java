/*
 * Empty final class with no fields or methods.
 */
package dk.brarono.okbilistkit.di;

public final class HiltWrapper_OKBilistModule {
}
