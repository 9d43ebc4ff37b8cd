/*
 * Converts between a list of booleans and the single comma-separated text value greenDAO stores
 * for it, splitting the text on read and joining the items on write.
 */
package com.cymemex.database.converter;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a list of booleans in one text column, comma-separated ("true,false"; an empty list is "").
 */
public class BooleanConverter implements PropertyConverter<List<Boolean>, String> {

    @Override
    public List<Boolean> convertToEntityProperty(String databaseValue) {
        List<Boolean> list = new ArrayList<>();
        // A null or empty column reads as an empty list, so the "" written for an empty list reads
        // back as an empty list.
        if (databaseValue == null || databaseValue.isEmpty()) {
            return list;
        }
        for (String item : databaseValue.split(",")) {
            // Boolean.valueOf gives true only for "true" in any case, so "1", "yes" or the empty
            // item in "true,,false" read as false. Trimming lets "true, false" parse as expected.
            list.add(Boolean.valueOf(item.trim()));
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<Boolean> entityProperty) {
        StringBuilder sb = new StringBuilder();
        for (Boolean value : entityProperty) {
            // The comma goes before every item except the first: [true, false] builds "true", then
            // "true,false".
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
        return sb.toString();
    }
}
