/*
 * Keeps DebugMenuViewModel's qualified name as a string key, plus a typed field that references
 * that class.
 */
package shape.dk.okbil.pages.frontpage;

public final class DebugMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DebugMenuViewModel keepFieldType;

  public static String lazyClassKeyName = "shape.dk.okbil.pages.frontpage.DebugMenuViewModel";
}
