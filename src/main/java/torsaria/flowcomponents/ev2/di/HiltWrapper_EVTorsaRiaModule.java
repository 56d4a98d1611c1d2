/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package torsaria.flowcomponents.ev2.di;

public final class HiltWrapper_EVTorsaRiaModule {
}
