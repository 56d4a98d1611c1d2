package app.databinding3;

/**
 * Binding-variable ids of the binding classes in this package, as the data-binding compiler
 * numbers them: {@code _all} (0) stands for every variable; {@code viewModel} is 5 in every
 * binding that takes one.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 5;
}
