/*
 * Abstract empty base implementing PermissionRequest, extended by LocationPermissionBase.
 */
package app.flow;

public abstract class PermissionRequestBase implements PermissionRequest {}
