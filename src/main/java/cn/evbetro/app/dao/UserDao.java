/*
 * Maps User objects to rows of the USER table for greenDAO. DaoMaster creates and drops the table
 * through the static methods here. bindValues writes an entity into statement parameters 1 to 5,
 * and readEntity reads columns offset + 0 to offset + 4 back in the same order. The optional text
 * columns are bound only when they are non-null, read back as null when they are SQL NULL, and
 * cleared between rows. loginTime is a primitive stored in a NOT NULL column, so it is always
 * written and read without a null check. After an insert, the generated row id is copied into the
 * entity.
 */
package cn.evbetro.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import cn.evbetro.app.modules.login.bean.User;

// In the form greenDAO 3.2.2 generates (this build runs no generator): keep in step with the entity.
/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Realname = new Property(2, String.class, "realname", false, "REALNAME");
        public final static Property Rolename = new Property(3, String.class, "rolename", false, "ROLENAME");
        /**
         * long.class, not Long.class: the field is primitive, which matches the NOT NULL
         * constraint on LOGIN_TIME.
         */
        public final static Property LoginTime = new Property(4, long.class, "loginTime", false, "LOGIN_TIME");
    }


    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, calling this on an existing table does nothing. When it is
        // false, the CREATE fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"REALNAME\" TEXT," + // 2: realname
                "\"ROLENAME\" TEXT," + // 3: rolename
                "\"LOGIN_TIME\" INTEGER NOT NULL );"); // 4: loginTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing resets each parameter to NULL, so a null userid, realname or rolename is stored
        // as NULL rather than keeping the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(3, realname);
        }
 
        String rolename = entity.getRolename();
        if (rolename != null) {
            stmt.bindString(4, rolename);
        }
        // Always bound, because a primitive cannot be null. This keeps the NOT NULL column
        // satisfied, and an unset login time is written as 0.
        stmt.bindLong(5, entity.getLoginTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Same five bindings for the platform statement type. Keep both overloads identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(3, realname);
        }
 
        String rolename = entity.getRolename();
        if (rolename != null) {
            stmt.bindString(4, rolename);
        }
        stmt.bindLong(5, entity.getLoginTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is "_id". The offset lets this DAO read its columns from a wider
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // loginTime at offset + 4 is read with no isNull check because the table forbids NULL
        // there. The other columns map SQL NULL to Java null.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // realname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rolename
            cursor.getLong(offset + 4) // loginTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing User instead of allocating a new one, using the same column order as
        // the constructor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRealname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRolename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLoginTime(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // For example, if the table's last row id is 7, the next insert returns rowId 8. The
        // entity's id becomes 8 and 8 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // A null id marks a User that has not been inserted. Passing a null User throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows greenDAO to update existing USER rows.
        return true;
    }
    
}
