/*
 * Keeps a settable static field named client and a zero constant named flags.
 */
package app.bindingadapters;

public abstract class ClientHolder {

    public static com.google.android.gms.internal.mlkit_common.t client;

    public static final int flags = 0;
}
