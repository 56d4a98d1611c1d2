/*
 * Holds a single public int constant, FLAG_NONE, set to zero.
 */
package app.bindingadapters;

public abstract class ConstantsHolderB {

    public static final int FLAG_NONE = 0;
}
