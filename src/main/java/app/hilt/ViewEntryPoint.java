package app.hilt;

/**
 * Entry point that extends {@link ComponentEntryPoint}, for the view-level component.
 */
public interface ViewEntryPoint extends ComponentEntryPoint { }
