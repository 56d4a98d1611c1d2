/*
 * Declares an empty final class, the type of PermissionItem.Companion.
 */
package app.permission;

public final class PermissionItemCompanion {}
