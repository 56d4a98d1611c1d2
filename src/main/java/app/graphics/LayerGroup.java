package app.graphics;

/** A group of animation layers drawn at one progress (0 to 1). */
public final class LayerGroup {
    /** The progress the group's layers are drawn at. */
    public volatile float progress;

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
