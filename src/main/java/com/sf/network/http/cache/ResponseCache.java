package com.sf.network.http.cache;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Response bodies of GET requests kept in memory, keyed by URL, each for the task's TTL in
 * milliseconds.
 */
public class ResponseCache {

    private static final ResponseCache DEFAULT = new ResponseCache();

    public int hitCount;
    public int missCount;

    private final Map<String, Entry> entries = new HashMap<>();

    public static ResponseCache defaultCache() {
        return DEFAULT;
    }

    /**
     * Returns null when the URL has no entry or its entry is older than ttl.
     */
    public synchronized CacheReader beginReadCache(String url, long ttl) {
        Entry entry = entries.get(url);
        if (entry == null) {
            return null;
        }
        if (System.currentTimeMillis() - entry.time > ttl) {
            entries.remove(url);
            return null;
        }
        return new CacheReader(entry.data);
    }

    public void endReadCache(CacheReader reader) {
    }

    public CacheWriter beginWriteCache(String url, long ttl) {
        return new CacheWriter(this, url);
    }

    public void endWriteCache(CacheWriter writer) {
    }

    public synchronized void removeCache(String url) {
        entries.remove(url);
    }

    private synchronized void put(String url, byte[] data) {
        entries.put(url, new Entry(data, System.currentTimeMillis()));
    }

    private static final class Entry {
        final byte[] data;
        final long time;

        Entry(byte[] data, long time) {
            this.data = data;
            this.time = time;
        }
    }

    public static class CacheReader {
        private final byte[] data;
        private int position;

        CacheReader(byte[] data) {
            this.data = data;
        }

        /**
         * Returns the number of bytes copied into buffer, or -1 at the end.
         */
        public int read(byte[] buffer) {
            if (position >= data.length) {
                return -1;
            }
            int count = Math.min(buffer.length, data.length - position);
            System.arraycopy(data, position, buffer, 0, count);
            position += count;
            return count;
        }
    }

    public static class CacheWriter {
        private final ResponseCache cache;
        private final String url;
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        CacheWriter(ResponseCache cache, String url) {
            this.cache = cache;
            this.url = url;
        }

        public void write(byte[] buffer, int offset, int count) {
            out.write(buffer, offset, count);
        }

        /**
         * Only a committed body becomes visible to readers.
         */
        public void commit() {
            cache.put(url, out.toByteArray());
        }
    }
}
