/*
 * An empty final class with no fields or methods, so it carries no state or behaviour.
 */
package torsaria.di;

public final class HiltWrapper_TorsaRiaModule {
}
