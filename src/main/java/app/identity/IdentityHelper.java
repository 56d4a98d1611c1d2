/*
 * Declares an empty final class with no members, state or behavior.
 */
package app.identity;

public final class IdentityHelper {}
