/*
 * An abstract holder whose only member is the int constant code, zero.
 */
package app.bindingadapters;

public abstract class TypeFlags { public static final int code = 0; }
