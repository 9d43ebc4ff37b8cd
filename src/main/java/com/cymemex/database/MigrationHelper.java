/*
 * Works in three passes over the same DAO array: copy each existing table into a temporary _TEMP
 * table, drop and recreate every table from the DAO's current definition, then copy each saved
 * table back and drop the copy. Only columns the new definition has survive.
 */
package com.cymemex.database;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Upgrades the tables of the given DAOs to the current schema and keeps their rows: each table is
 * copied aside, dropped, created anew, and the columns both versions have are copied back.
 */
public final class MigrationHelper {

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tempTables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            String temp = table + "_TEMP";
            // Clears a copy left by an earlier run that stopped before its final DROP.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            if (tableExists(db, table)) {
                db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
                tempTables.add(temp);
            } else {
                // null keeps the list index-aligned with daoClasses and marks a table that did not
                // exist, so nothing is copied back for it.
                tempTables.add(null);
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // dropTable gets ifExists true and createTable ifNotExists false, so each table is
            // rebuilt fresh from the DAO's current schema.
            invokeTableMethod(daoClass, "dropTable", db, true);
            invokeTableMethod(daoClass, "createTable", db, false);
        }
        for (int i = 0; i < daoClasses.length; i++) {
            String temp = tempTables.get(i);
            if (temp == null) {
                continue;
            }
            DaoConfig config = new DaoConfig(db, daoClasses[i]);
            List<String> oldColumns = columns(db, temp);
            List<String> targets = new ArrayList<>();
            List<String> values = new ArrayList<>();
            // Example: old columns A and B, new properties A, C of type int and D of type String
            // give INSERT (A,C) SELECT A,0; B is lost and D is left unset.
            for (Property property : config.properties) {
                if (oldColumns.contains(property.columnName)) {
                    targets.add("\"" + property.columnName + "\"");
                    values.add("\"" + property.columnName + "\"");
                } else if (property.type.isPrimitive()) {
                    // a new NOT NULL column starts at 0 (false) in the old rows
                    targets.add("\"" + property.columnName + "\"");
                    values.add("0");
                }
            }
            // With no column in common the new table stays empty, and the copy is still dropped.
            if (!targets.isEmpty()) {
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + TextUtils.join(",", targets) + ") SELECT "
                        + TextUtils.join(",", values) + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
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

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 reads no rows, but the cursor still reports the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }

    private static void invokeTableMethod(Class<?> daoClass, String name, Database db, boolean flag) {
        try {
            // Looks up the static dropTable or createTable taking (Database, boolean) on the DAO
            // class; the null receiver works because they are static.
            Method method = daoClass.getDeclaredMethod(name, Database.class, boolean.class);
            method.invoke(null, db, flag);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(name + " of " + daoClass.getSimpleName(), e);
        }
    }
}
