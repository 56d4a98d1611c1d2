/*
 * Declares an empty abstract class; subclasses inherit no members from it.
 */
package app.permission;

public abstract class PermissionBase {}
