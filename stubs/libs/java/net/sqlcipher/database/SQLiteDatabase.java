// Stand-in for SQLCipher for Android (net.sqlcipher.database.SQLiteDatabase), with the members that
// greenDAO 3.2's EncryptedDatabase calls. SQLCipher's native library cannot run here, so this
// delegates to the platform android.database.sqlite.SQLiteDatabase: the data is NOT encrypted and
// the password given to the open helper is accepted and ignored.
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;

public class SQLiteDatabase {

    /** Only a type here: greenDAO passes null and cursors are always the platform's. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** No native library to load. */
    public static void loadLibs(Context context) {
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        return new CipherCursor(db.rawQuery(sql, selectionArgs));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(db.compileStatement(sql));
    }

    public boolean isDbLockedByCurrentThread() {
        return db.isDbLockedByCurrentThread();
    }

    public void close() {
        db.close();
    }

    private static class CipherCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        CipherCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
