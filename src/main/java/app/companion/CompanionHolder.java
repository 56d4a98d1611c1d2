/*
 * Holds one shared CompanionHolder, created when the class first loads.
 */
package app.companion;

public final class CompanionHolder {
    public final static CompanionHolder Instance = new CompanionHolder();
}
