package app.carwash;

/**
 * Lets callers reset the slider without depending on its implementation.
 */
public interface SliderController {
    /**
     * The flag is passed through; the implementation decides what it changes.
     */
    void resetSlider(final boolean success);
}
