/*
 * Records the view model's fully qualified class name as a string key, alongside a field of its
 * type.
 */
package shape.dk.okbil.pages.user_consent;

public final class UserConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "shape.dk.okbil.pages.user_consent.UserConsentViewModel";
    static UserConsentViewModel keepFieldType;
}
