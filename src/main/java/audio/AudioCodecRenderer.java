package audio;

/** A codec-based audio renderer, as its audio sink's error callback reads it. */
public final class AudioCodecRenderer {
    /** Where the renderer's events go. */
    public final AudioEventDispatcher eventDispatcher;

    public AudioCodecRenderer(AudioEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
