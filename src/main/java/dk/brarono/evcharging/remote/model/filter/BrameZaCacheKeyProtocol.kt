package dk.brarono.evcharging.remote.model.filter

/**
 * Supplies the key BrameZaModule uses to create the filter options cache.
 */
interface BrameZaCacheKeyProtocol {
    fun brameZaCacheKey(): String
}
