/*
 * Hands out hosts from a fixed list in random order, each one at most once until reset refills the
 * pool. hosts keeps the strings and indexes holds the positions not yet drawn. nextHost shuffles
 * the pool and removes one position, and it returns null once the pool is empty or the list was
 * null or empty.
 */
package com.sf.network.http.fallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 随机Host列表,所有Host最多随机获取一次.
 *
 */

public class RandomHost {

    private List<Integer> indexes = new ArrayList<>();
    private String[] hosts = new String[0];

    public RandomHost(List<String> hostList) {
        if (hostList == null || hostList.size() == 0) {
            return;
        }
        indexes = new ArrayList<>();
        int length = hostList.size();
        hosts = new String[length];
        for (int i = 0; i < length; i++) {
            indexes.add(i);
            hosts[i] = hostList.get(i);
        }
    }

    public synchronized String nextHost() {
        if (isEmpty()) {
            return null;
        }
        // With hosts [a, b, c], three calls return each host once in random order, and the fourth
        // returns null.
        Collections.shuffle(indexes);
        if (indexes.size() > 0) {
            Integer index = indexes.get(0);
            // Because index is an Integer, this calls remove(Object) and drops that value;
            // remove(int) would drop whatever sits at that position.
            indexes.remove(index);
            return hosts[index];
        }
        return null;
    }

    public void reset() {
        synchronized (this) {
            if (hosts == null || hosts.length == 0) {
                return;
            }
            int length = hosts.length;
            // The pool is rebuilt only when some hosts have been drawn; a full pool is left as it
            // is.
            if (length != indexes.size()) {
                indexes.clear();
                for (int i = 0; i < length; i++) {
                    indexes.add(i);
                }
            }
        }
    }

    public boolean isEmpty() {
        return indexes == null || indexes.size() == 0;
    }
}
