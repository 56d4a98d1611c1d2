package app.playback;

/**
 * A media playlist tracker. Its callers only hand it on, so it has no members of its own here.
 */
public interface PlaylistTracker {
}
