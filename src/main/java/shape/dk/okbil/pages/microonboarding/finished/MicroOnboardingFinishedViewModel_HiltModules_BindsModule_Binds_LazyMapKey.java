/*
 * Links MicroOnboardingFinishedViewModel, through the field's type, to lazyClassKeyName, which
 * spells out that class's fully qualified name.
 */
package shape.dk.okbil.pages.microonboarding.finished;

public final class MicroOnboardingFinishedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MicroOnboardingFinishedViewModel keepFieldType;

  public static String lazyClassKeyName = "shape.dk.okbil.pages.microonboarding.finished.MicroOnboardingFinishedViewModel";
}
