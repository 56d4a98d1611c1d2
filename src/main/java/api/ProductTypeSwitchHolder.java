package api;

/**
 * Declares no members, so all behaviour comes from ApiComponent.
 */
public final class ProductTypeSwitchHolder extends ApiComponent {
}
