/*
 * Abstract, empty subtype of PermissionRequestBase that adds no members.
 */
package app.flow;

public abstract class LocationPermissionBase extends PermissionRequestBase {}
