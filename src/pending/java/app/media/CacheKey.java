/*
 * Immutable key combining a primary object, a cache configuration and a tag, with equality and
 * hashing over all three parts.
 */
package app.media;

import java.util.Arrays;

import app.util.Objects2;

public final class CacheKey {

    public final app.cache.CacheConfig config;
    // Computed once in the constructor, since all fields are final
    public final int hash;

    public final io.reactivex.internal.functions.e_2 primary;

    public final String tag;

    public CacheKey(io.reactivex.internal.functions.e_2 primary, app.cache.CacheConfig config, String tag) {
        this.primary = primary;
        this.config = config;
        this.tag = tag;
        // Any of the three parts may be null here, since Arrays.hashCode treats a null element as
        // zero.
        this.hash = Arrays.hashCode(new Object[]{primary, config, tag});
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Because the class is final, instanceof matches only CacheKey itself, which keeps equals
        // symmetric.
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        // Comparing the same three fields that feed the hash keeps equals consistent with
        // hashCode.
        return Objects2.equal(this.primary, cacheKey.primary) && Objects2.equal(this.config, cacheKey.config) && Objects2.equal(this.tag, cacheKey.tag);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.hash;
    }
}
