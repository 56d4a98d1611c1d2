/*
 * Abstract base for the signing modes, with no members of its own. Its subclasses define equality
 * by type and, where present, by fields.
 */
package app.hmac;

public abstract class SigningMode {
}
