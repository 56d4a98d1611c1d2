package app.dispatch8

import com.google.android.exoplayer2.upstream.ParsingLoadable

/**
 * Makes the parsers of HLS playlists, the app's own factory placed in this package by the
 * shrinker: [b] a parser for a playlist read on its own (a multivariant playlist), [d] a parser
 * for a media playlist of [multivariantPlaylist] that follows [previousMediaPlaylist].
 */
interface p {
    fun b(): ParsingLoadable.Parser<*>

    fun d(multivariantPlaylist: m, previousMediaPlaylist: j): ParsingLoadable.Parser<*>
}
