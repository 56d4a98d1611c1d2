/*
 * Pairs MicroOnboardingFinishedViewModel, via the field's type, with lazyClassKeyName, the fully
 * qualified name of that same class.
 */
package shape.dk.okbil.pages.microonboarding.finished;

public final class MicroOnboardingFinishedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MicroOnboardingFinishedViewModel keepFieldType;

  public static String lazyClassKeyName = "shape.dk.okbil.pages.microonboarding.finished.MicroOnboardingFinishedViewModel";
}
