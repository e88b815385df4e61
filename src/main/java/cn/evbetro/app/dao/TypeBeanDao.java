/*
 * Maps TypeBean objects to rows of the TYPE_BEAN table for greenDAO. DaoMaster calls the static
 * createTable and dropTable when it builds or drops the schema. The bindValues overloads copy an
 * entity's fields into a prepared insert or update statement, and the readKey and readEntity
 * methods turn a cursor row back into a key or an entity. Column order is fixed by the Property
 * ordinals 0 to 2, which match the CREATE TABLE order. Bind indices run one higher, 1 to 3,
 * because SQLite parameters are 1-based.
 */
package cn.evbetro.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import cn.evbetro.app.modules.taskdetail.items.bean.TypeBean;

// In the form greenDAO 3.2.2 generates (this build runs no generator): keep in step with the entity.
/** 
 * DAO for table "TYPE_BEAN".
*/
public class TypeBeanDao extends AbstractDao<TypeBean, Long> {

    public static final String TABLENAME = "TYPE_BEAN";

    /**
     * Properties of entity TypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key. It maps to the "_id" column, which SQLite fills
         * with the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
    }


    public TypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "TYPE_BEAN", so
        // creating an existing table does nothing. With false, the same call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TYPE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CODE\" TEXT);"); // 2: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TYPE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TypeBean entity) {
        // The statement is reused for each entity, and a null field is simply not bound. Clearing
        // first resets every parameter to NULL, so a null name cannot keep the previous entity's
        // value. A null id left unbound makes SQLite assign a fresh row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TypeBean entity) {
        // Same mapping for the platform statement type. Both overloads must use the same indices.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor, which is not zero when the
        // query selects other columns first. offset + 0 is "_id".
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TypeBean readEntity(Cursor cursor, int offset) {
        // Each SQL NULL becomes a Java null, so an absent name or code stays null rather than
        // turning into an empty string.
        TypeBean entity = new TypeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TypeBean entity, int offset) {
        // Refills an existing object in place, reading the same columns in the same order as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TypeBean entity, long rowId) {
        // rowId is the id SQLite assigned. For example, inserting a TypeBean with a null id into
        // an empty table gives rowId 1, which is stored in the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TypeBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TypeBean entity) {
        // A null id means the row was never inserted. The entity itself must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored rows of this entity.
        return true;
    }
    
}
