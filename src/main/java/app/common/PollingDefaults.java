/*
 * Exposes the RelativeDateFormatter singleton under the static name Companion.
 */
package app.common;

public abstract class PollingDefaults {
    public static final RelativeDateFormatter Companion = RelativeDateFormatter.INSTANCE;
}
