/*
 * Converts between a list of integers and the single comma-separated text value greenDAO stores
 * for it, splitting the text on read and joining the items on write.
 */
package com.cymemex.database.converter;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a list of integers in one text column, comma-separated ("1,0,1"; an empty list is "").
 */
public class IntegerConverter implements PropertyConverter<List<Integer>, String> {

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        List<Integer> list = new ArrayList<>();
        // A null or empty column reads as an empty list, matching the "" written for an empty
        // list.
        if (databaseValue == null || databaseValue.isEmpty()) {
            return list;
        }
        for (String item : databaseValue.split(",")) {
            // Integer.valueOf throws NumberFormatException on any non-numeric item, e.g. the empty
            // middle item of "1,,2", so one bad item fails the whole read.
            list.add(Integer.valueOf(item.trim()));
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        StringBuilder sb = new StringBuilder();
        for (Integer value : entityProperty) {
            // The comma goes before every item except the first: [1, 0, 1] builds "1", "1,0", then
            // "1,0,1".
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
        return sb.toString();
    }
}
