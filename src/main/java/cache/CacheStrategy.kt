/*
 * Enum of three cache strategies, with HASH_MAP as the default exposed as a Java static.
 */
package cache

enum class CacheStrategy{
    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE;

    companion object {
        @JvmStatic
        val default: CacheStrategy = HASH_MAP
    }
}
