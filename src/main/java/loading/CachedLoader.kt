package loading

/**
 * Loads a value through [api] with [params] once; the loaded value is kept in [cached], and later
 * loads hand it on without asking again.
 */
class CachedLoader(val params: Any?, val api: suspend (Any?) -> Any?) {
    @Volatile
    var cached: Any? = null
}
