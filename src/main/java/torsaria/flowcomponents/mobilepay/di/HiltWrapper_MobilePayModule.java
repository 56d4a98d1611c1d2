package torsaria.flowcomponents.mobilepay.di;

/**
 * Empty final class with no fields or methods, holding no state.
 */
public final class HiltWrapper_MobilePayModule {
}
