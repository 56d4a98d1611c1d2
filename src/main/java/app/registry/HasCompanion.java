/*
 * Gives every implementing type the shared CompanionObject as Companion.
 */
package app.registry;

public interface HasCompanion {

    public static final CompanionObject Companion = CompanionObject.INSTANCE;
}
