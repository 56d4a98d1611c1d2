package upstream

/**
 * Where a player's media comes from, as the playback adapter keeps it.
 */
interface UpstreamSource
