// Stand-in for SQLCipher for Android (net.sqlcipher.Cursor): the cursor type of the stand-in
// SQLiteDatabase, a plain android.database.Cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
