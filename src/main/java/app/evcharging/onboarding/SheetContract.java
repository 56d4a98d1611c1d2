package app.evcharging.onboarding;

/**
 * The guest-charging onboarding: shows the invitation sheet for an invitation id a link carries.
 */
public interface SheetContract {
    void showInvitation(String invitationId);
}
