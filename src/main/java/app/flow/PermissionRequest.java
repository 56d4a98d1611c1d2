/*
 * Empty marker interface implemented by PermissionRequestBase and RequestLocationPermission.
 */
package app.flow;

public interface PermissionRequest {}
