/*
 * An abstract holder whose only member is the int constant code, zero.
 */
package app.bindingadapters;

public abstract class ErrorCodes { public static final int code = 0; }
