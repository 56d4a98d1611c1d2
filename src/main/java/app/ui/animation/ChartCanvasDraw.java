package app.ui.animation;

/** Something drawn on a canvas that can be asked to draw itself again. */
public interface ChartCanvasDraw {
    /** Draws again; animate says whether the change is animated. */
    void redraw(boolean animate);
}
