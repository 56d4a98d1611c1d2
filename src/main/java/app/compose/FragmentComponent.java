package app.compose;

/**
 * Component returned by {@link HiltBaseFragment#generatedComponent()}.
 */
public interface FragmentComponent {
}
