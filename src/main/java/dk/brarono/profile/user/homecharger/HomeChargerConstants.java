/*
 * Empty abstract type that holds no constants or other members.
 */
package dk.brarono.profile.user.homecharger;

public abstract class HomeChargerConstants {}
