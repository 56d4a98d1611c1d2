/*
 * Declares a single public int constant, FLAG_NONE, equal to zero.
 */
package app.bindingadapters;

public abstract class ConstantsHolderE {

    public static final int FLAG_NONE = 0;
}
