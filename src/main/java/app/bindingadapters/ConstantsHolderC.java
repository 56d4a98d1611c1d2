/*
 * Declares one public int constant, FLAG_NONE, with the value zero.
 */
package app.bindingadapters;

public abstract class ConstantsHolderC {

    public static final int FLAG_NONE = 0;
}
