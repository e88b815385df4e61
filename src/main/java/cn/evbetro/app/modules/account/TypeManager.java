package cn.evbetro.app.modules.account;

import cn.evbetro.app.EvbeTroApp;
import cn.evbetro.app.dao.DaoSession;
import cn.evbetro.app.modules.taskdetail.items.bean.TypeBean;

import java.util.List;

/**
 * Lazily created singleton over the DaoSession, with no locking in getInstance.
 */
public class TypeManager {
    private final DaoSession daoSession;

    private static TypeManager instance;

    private TypeManager() {
        daoSession = EvbeTroApp.getInstance().getDaoSession();
    }

    public static TypeManager getInstance() {
        if (instance == null) {
            instance = new TypeManager();
        }
        return instance;
    }

    /**
     * Inserts all beans in one transaction. Unlike insertOrReplace, an existing key makes this
     * insert fail, so deleteAll comes first when refreshing.
     */
    public void addType(List<TypeBean> data) {
        daoSession.getTypeBeanDao().insertInTx(data);
    }

    public List<TypeBean> getAllType() {
        return daoSession.getTypeBeanDao().queryBuilder().list();
    }

    public void deleteAll() {
        daoSession.getTypeBeanDao().deleteAll();
    }
}
