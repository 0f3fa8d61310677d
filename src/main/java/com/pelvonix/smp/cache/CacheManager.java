/*
 * Process-wide, eagerly created in-memory string cache. With the default entry size of 1, the
 * LruCache keeps the 100 most recently used entries.
 */
package com.pelvonix.smp.cache;

import android.support.v4.util.LruCache;

/** 内存缓存 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();
    private final LruCache<String, String> lruCache = new LruCache<>(100);

    public static CacheManager getInstance() {
        return instance;
    }

    public LruCache<String, String> getLruCache() {
        return lruCache;
    }
}
