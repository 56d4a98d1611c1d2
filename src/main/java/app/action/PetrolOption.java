/*
 * Singleton PetrolOption choice among SelectionOption values, shared through INSTANCE.
 */
package app.action;

public final class PetrolOption extends SelectionOption {
    public static final PetrolOption INSTANCE = new PetrolOption();
}
