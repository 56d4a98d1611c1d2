package dk.ok.android.obrono;

/**
 * Binding-variable ids of the app module, as {@link app.di2.BindingVariables} names them.
 */
public class BR {
    public static final int _all = 0;
    public static final int context = 1;
    public static final int index = 2;
    public static final int parkingArea = 3;
    public static final int parkingAreaViewModel = 4;
    public static final int viewModel = 5;
    public static final int vm = 6;
    /** Set by the favourite-locations screen; no binding of this module reads it. */
    public static final int onBackPressedDispatcher = 7;
}
