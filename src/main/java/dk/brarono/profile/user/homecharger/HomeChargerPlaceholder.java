/*
 * Empty final class with no fields, methods or behavior.
 */
package dk.brarono.profile.user.homecharger;

public final class HomeChargerPlaceholder {}
