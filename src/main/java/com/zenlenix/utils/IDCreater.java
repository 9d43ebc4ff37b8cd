/*
 * Builds string IDs from the current millisecond clock: the first three digits are dropped and
 * between two and seven distinct positions of the rest are overwritten with random capital
 * letters. A shared instance comes from getInstance, though the constructor is public as well.
 */
package com.zenlenix.utils;

import com.apkfuns.logutils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Id生成器
 */
public class IDCreater {
    private static IDCreater instance = new IDCreater();
    public static IDCreater getInstance(){
        return instance;
    }

    public IDCreater(){

    }

    public String createIDs(){
        return generateId();
    }

    /**
     * Synchronized with a 2 ms sleep, so calls on the same instance read the clock at least 2 ms
     * apart.
     */
    private synchronized long nextTimestamp() {
        try {
            Thread.sleep(2);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return System.currentTimeMillis();
    }

    private String generateId() {
        String ts = String.valueOf(nextTimestamp());

        char[] codes = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
                'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
        // For a 13-digit timestamp such as 1234567890123 this leaves the 10 characters 4567890123,
        // matching the index range 0–9 drawn below.
        char[] timestamp = ts.substring(3).toCharArray();
        Random random = new Random();

        // nextInt(6)+2 gives 2 to 7; the map serves as a set, so the loop draws indices until that
        // many distinct ones exist.
        int num = random.nextInt(6)+2;
        Map<Integer,Integer> map = new HashMap<Integer, Integer>();
        int item = 0;
        do{
            item = random.nextInt(10);
            map.put(item,1);
        }while(map.size() != num);

        Set<Map.Entry<Integer,Integer>> set = map.entrySet();
        Iterator<Map.Entry<Integer, Integer>> it = set.iterator();
        while(it.hasNext()){
            int key = it.next().getKey();
            timestamp[key] = codes[random.nextInt(codes.length)];
        }
        String code = String.valueOf(timestamp);
        return code;
    }
}
