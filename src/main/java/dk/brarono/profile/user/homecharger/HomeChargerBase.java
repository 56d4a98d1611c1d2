/*
 * Empty abstract base type with no fields, methods or behavior.
 */
package dk.brarono.profile.user.homecharger;

public abstract class HomeChargerBase {}
