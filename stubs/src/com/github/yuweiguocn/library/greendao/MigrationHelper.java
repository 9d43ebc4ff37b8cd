// Stand-in for GreenDaoUpgradeHelper (com.github.yuweiguocn.library.greendao), a library no
// registry serves: a schema upgrade that keeps the data. The rows of each listed table are copied
// to a temporary table, all tables are dropped and created anew through the listener, and the rows
// come back into the columns the new tables still have (a new NOT NULL column gets 0 or '').
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Copies each listed table aside, has the listener drop and recreate all tables, then copies back
 * the columns that the old and new tables share. Unlike the library, this stub offers only the
 * overload that takes a Database and a listener.
 */
public final class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    private MigrationHelper() {
    }

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + quote(table + TEMP_SUFFIX));
            if (tableExists(db, table)) {
                db.execSQL("CREATE TABLE " + quote(table + TEMP_SUFFIX) + " AS SELECT * FROM " + quote(table));
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            if (!tableExists(db, temp)) {
                continue;
            }
            Map<String, Column> oldColumns = columns(db, temp);
            Map<String, Column> newColumns = columns(db, table);
            StringBuilder names = new StringBuilder();
            StringBuilder values = new StringBuilder();
            for (Column column : newColumns.values()) {
                String value;
                if (oldColumns.containsKey(column.name)) {
                    value = quote(column.name);
                } else if (column.notNull && column.defaultValue == null && !column.primaryKey) {
                    value = isNumeric(column.type) ? "0" : "''";
                } else {
                    continue;
                }
                if (names.length() > 0) {
                    names.append(',');
                    values.append(',');
                }
                names.append(quote(column.name));
                values.append(value);
            }
            if (names.length() > 0) {
                db.execSQL("INSERT INTO " + quote(table) + " (" + names + ") SELECT " + values
                        + " FROM " + quote(temp));
            }
            db.execSQL("DROP TABLE " + quote(temp));
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static Map<String, Column> columns(Database db, String table) {
        Map<String, Column> columns = new LinkedHashMap<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            while (cursor.moveToNext()) {
                Column column = new Column();
                column.name = cursor.getString(cursor.getColumnIndex("name"));
                column.type = cursor.getString(cursor.getColumnIndex("type"));
                column.notNull = cursor.getInt(cursor.getColumnIndex("notnull")) == 1;
                int dflt = cursor.getColumnIndex("dflt_value");
                column.defaultValue = cursor.isNull(dflt) ? null : cursor.getString(dflt);
                column.primaryKey = cursor.getInt(cursor.getColumnIndex("pk")) > 0;
                columns.put(column.name, column);
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static boolean isNumeric(String type) {
        String t = type == null ? "" : type.toUpperCase();
        return t.contains("INT") || t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")
                || t.contains("NUM") || t.contains("BOOL");
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static final class Column {
        String name;
        String type;
        boolean notNull;
        String defaultValue;
        boolean primaryKey;
    }
}
