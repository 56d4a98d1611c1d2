package app.evcharging.onboarding;

/**
 * Declares no members, so implementing it adds no behaviour.
 */
public interface SheetContract {
}
