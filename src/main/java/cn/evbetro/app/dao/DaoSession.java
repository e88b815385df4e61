/*
 * Binds the greenDAO DAOs for TypeBean and User to one database: the constructor copies each
 * shared DaoConfig, gives the copy an identity scope of the requested type, builds the DAO on it
 * and registers it by entity class. clear() empties both scopes, so later loads build fresh
 * objects from the database instead of returning cached ones.
 */
package cn.evbetro.app.dao;

import cn.evbetro.app.modules.login.bean.User;
import cn.evbetro.app.modules.taskdetail.items.bean.TypeBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig typeBeanDaoConfig;
    private final DaoConfig userDaoConfig;

    private final TypeBeanDao typeBeanDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the shared config in the map, so
        // separate sessions do not share cached entities.
        typeBeanDaoConfig = daoConfigMap.get(TypeBeanDao.class).clone();
        typeBeanDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        typeBeanDao = new TypeBeanDao(typeBeanDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registration lets the base session's generic insert, load and delete calls find the
        // right DAO by entity class.
        registerDao(TypeBean.class, typeBeanDao);
        registerDao(User.class, userDao);
    }

    public void clear() {
        typeBeanDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public TypeBeanDao getTypeBeanDao() {
        return typeBeanDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
