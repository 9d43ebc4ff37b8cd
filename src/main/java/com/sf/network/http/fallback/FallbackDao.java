package com.sf.network.http.fallback;

import java.util.List;

/**
 * Storage of the fallback host lists.
 */
public interface FallbackDao {
    void save(String key, List<String> list);

    void save(String key, String value);

    String getHost(String key);

    List<String> getHosts(String key);
}
