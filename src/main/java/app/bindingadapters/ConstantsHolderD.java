/*
 * Holds one public int constant, FLAG_NONE, fixed at zero.
 */
package app.bindingadapters;

public abstract class ConstantsHolderD {

    public static final int FLAG_NONE = 0;
}
