/*
 * Holds MicroOnboardingFlowViewModel's fully qualified class name as a string key, beside a field
 * of that type.
 */
package shape.dk.okbil.pages.microonboarding;

public final class MicroOnboardingFlowViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  static MicroOnboardingFlowViewModel keepFieldType;

  public static String lazyClassKeyName = "shape.dk.okbil.pages.microonboarding.MicroOnboardingFlowViewModel";
}
