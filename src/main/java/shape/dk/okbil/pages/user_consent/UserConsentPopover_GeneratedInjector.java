/*
 * Injection entry point that Hilt_UserConsentPopover casts its generated component to.
 */
package shape.dk.okbil.pages.user_consent;

public interface UserConsentPopover_GeneratedInjector {
    void injectUserConsentPopover(UserConsentPopover userConsentPopover);
}
