package app.hilt;

/**
 * Entry point that extends {@link ComponentEntryPoint}.
 */
public interface FragmentEntryPoint extends ComponentEntryPoint { }
