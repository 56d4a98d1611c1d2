package playback

/**
 * The settings a playback adapter is made with, next to its upstream source.
 */
interface PlaybackConfig
