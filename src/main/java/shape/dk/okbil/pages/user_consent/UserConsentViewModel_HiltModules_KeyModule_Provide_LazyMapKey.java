/*
 * Same class-name key as the binds variant, kept for the KeyModule provide method.
 */
package shape.dk.okbil.pages.user_consent;

public final class UserConsentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "shape.dk.okbil.pages.user_consent.UserConsentViewModel";
    static UserConsentViewModel keepFieldType;
}
