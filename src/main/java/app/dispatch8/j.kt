package app.dispatch8

/**
 * An HLS media playlist, the app's own class placed in this package by the shrinker: the playlist
 * a newly parsed media playlist follows ([p.d]). No member of it is read here.
 */
class j
