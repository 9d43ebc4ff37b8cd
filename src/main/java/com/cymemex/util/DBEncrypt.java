/*
 * Converts a SQLCipher database between a plain file and a password-keyed file in the app's
 * database directory. It attaches the target file, copies everything into it with
 * sqlcipher_export, detaches it and copies the schema version across. encrypt reads the file named
 * by dstFileName, writes srcFileName keyed with password, then deletes the plain file. decrypt
 * reads srcFileName with password, writes dstFileName, and leaves the source in place. Errors are
 * printed and swallowed, and neither method returns a status.
 */
package com.cymemex.util;

import android.content.Context;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

public class DBEncrypt {
    public static void encrypt(Context ctx, String srcFileName, String dstFileName, String password) {
        SQLiteDatabase dbnormal = null;
        try {
            // The native SQLCipher libraries must be loaded before any database is opened.
            SQLiteDatabase.loadLibs(ctx);

            File databaseFile = ctx.getDatabasePath(dstFileName);
            // If the plain file does not exist, nothing happens.
            if(databaseFile.exists()) {

                dbnormal = SQLiteDatabase.openOrCreateDatabase(databaseFile, "", null);

                File newDBFile = ctx.getDatabasePath(srcFileName);
                if (newDBFile.exists()) {
                    newDBFile.delete();
                    // An existing target is replaced by an empty file so the export starts from
                    // nothing.
                    newDBFile.createNewFile();
                }

                // 单引号转义，避免密码破坏SQL语句
                dbnormal.rawExecSQL(
                        String.format("ATTACH DATABASE '%s' as " + srcFileName.split("\\.")[0] + " KEY '"
                                        + password.replace("'", "''") + "';",
                                newDBFile.getAbsolutePath()));
                // The attach alias is the file name up to its first dot, so "app.db" becomes
                // "app"; the attach, export and detach statements must all use that same alias.
                dbnormal.rawExecSQL("SELECT sqlcipher_export('" + srcFileName.split("\\.")[0] + "');");
                dbnormal.rawExecSQL("DETACH DATABASE " + srcFileName.split("\\.")[0] + ";");

                SQLiteDatabase dbEncrypted = SQLiteDatabase.openOrCreateDatabase(newDBFile, password, null);

                if (dbEncrypted != null) {
                    // Copies the source's version number onto the new file so both report the same
                    // version.
                    dbEncrypted.setVersion(dbnormal.getVersion());
                    dbEncrypted.close();
                }

                if (dbnormal != null) {
                    dbnormal.close();
                }

                // Only encrypt deletes its source, and only after both connections are closed.
                databaseFile.delete();
            }
        } catch (Exception ex) {
            // On error, only the source connection is closed here.
            if (dbnormal != null && dbnormal.isOpen()) {
                dbnormal.close();
            }
            ex.printStackTrace();
        }
    }

    public static void decrypt(Context ctx, String srcFileName, String dstFileName, String password) {
        SQLiteDatabase db = null;
        try {
            SQLiteDatabase.loadLibs(ctx);

            File databaseFile = ctx.getDatabasePath(srcFileName);
            if (databaseFile.exists()) {
                db = SQLiteDatabase.openOrCreateDatabase(databaseFile, password, null);

                File newDatabaseFile = ctx.getDatabasePath(dstFileName);

                if (newDatabaseFile.exists()) {
                    newDatabaseFile.delete();
                    newDatabaseFile.createNewFile();
                }
                // The target is attached with an empty key, and its alias, as in encrypt, is the
                // name before the first dot.
                db.rawExecSQL(String.format("ATTACH DATABASE '%s' as " + dstFileName.split("\\.")[0] + " KEY '';",
                        newDatabaseFile.getAbsolutePath()));
                db.rawExecSQL("SELECT sqlcipher_export('" + dstFileName.split("\\.")[0] + "');");
                db.rawExecSQL("DETACH DATABASE " + dstFileName.split("\\.")[0] + ";");

                SQLiteDatabase plainDB = SQLiteDatabase.openOrCreateDatabase(newDatabaseFile, "", null);

                if (plainDB != null) {
                    plainDB.setVersion(db.getVersion());
                    plainDB.close();
                }

                // Unlike encrypt, the keyed source file is kept after the export.
                if (db != null) {
                    db.close();
                }
            }
        } catch (Exception ex) {
            if (db != null && db.isOpen()) {
                db.close();
            }
            ex.printStackTrace();
        }
    }
}
