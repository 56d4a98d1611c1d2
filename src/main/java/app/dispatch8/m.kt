package app.dispatch8

/**
 * An HLS multivariant playlist, the app's own class placed in this package by the shrinker: the
 * playlist whose media playlists [p.d] makes parsers for. No member of it is read here.
 */
class m
