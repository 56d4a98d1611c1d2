/*
 * Exposes one shared Defaults instance through the static Companion field.
 */
package app.ui.compose4;

public abstract class CompanionHolder {
    public static final Defaults Companion = new Defaults();
}
