package cache

/**
 * The cached state that the enter-new-password step clears when the user backs out of it;
 * CachedStateHolder is the one the graph makes.
 */
interface CachedState
