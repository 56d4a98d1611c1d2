/*
 * Holds one public int constant, FLAG_NONE, whose value is zero.
 */
package app.bindingadapters;

public abstract class ConstantsHolderA {

    public static final int FLAG_NONE = 0;
}
