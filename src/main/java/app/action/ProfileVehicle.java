/*
 * Stateless ProfileAction subtype with one shared INSTANCE and no fields.
 */
package app.action;

public final class ProfileVehicle extends ProfileAction {
    public static final ProfileVehicle INSTANCE = new ProfileVehicle();
}
