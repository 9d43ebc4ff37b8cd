/*
 * Process-wide LRU map from an image URL to the local path of its downloaded file, used by the
 * preview download to skip repeat downloads. The limit counts approximate bytes of both strings
 * rather than entries. The least recently used mappings are evicted once the total exceeds
 * 1024*1024.
 */
package com.sf.lbs.collector.util;

import android.support.v4.util.LruCache;

public class UploadImageCache {

    private static UploadImageCache instance;

    private LruCache<String, String> cache;

    public static synchronized UploadImageCache singleInstance() {
        if (instance == null) {
            instance = new UploadImageCache();
        }
        return instance;
    }

    private UploadImageCache() {
        // maxSize is measured in approximate bytes of the cached key and value strings
        cache = new LruCache<String, String>(1024 * 1024) {
            @Override
            protected int sizeOf(String key, String value) {
                return entrySize(key, value);
            }

            protected int entrySize(String key, String value) {
                // Two bytes per char plus a fixed overhead. For example, a 40-character URL and a
                // 60-character path cost 40*2 + 60*2 + 10 = 210.
                return (key.length() * 2 + value.length() * 2) + 10;
            }
        };
    }

    /**
     * Returns null when the URL was never stored or has since been evicted.
     */
    public String getLocalFilePath(String url) {
        return cache.get(url);
    }

    /**
     * Arguments come as path then URL, the reverse of the map's key-then-value order.
     */
    public void putPathOfUrl(String localPath, String url) {
        if (localPath == null || url == null) {
            throw new IllegalArgumentException("Args must not be null");
        }
        synchronized (cache) {
            cache.put(url, localPath);
        }
    }
}
