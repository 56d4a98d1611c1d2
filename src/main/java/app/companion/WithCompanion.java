/*
 * Exposes the shared CompanionHolder as a constant on every implementing type.
 */
package app.companion;

public interface WithCompanion {
    CompanionHolder Companion = CompanionHolder.Instance;
}
