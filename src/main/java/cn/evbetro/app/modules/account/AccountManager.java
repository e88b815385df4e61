/*
 * Keeps user records in the local database through the application's DaoSession and treats the
 * record with the latest login time as the current user. setCurrentUser stamps the time that
 * getCurrentUser sorts on. logout deletes that record, so the next lookup returns the previous
 * most recent user, or null.
 */
package cn.evbetro.app.modules.account;

import cn.evbetro.app.EvbeTroApp;
import cn.evbetro.app.dao.DaoSession;
import cn.evbetro.app.dao.UserDao;
import cn.evbetro.app.modules.login.bean.User;

import java.util.List;

public class AccountManager {
    private final DaoSession daoSession;

    /**
     * Created lazily on the first getInstance call, which takes the DaoSession from the
     * application at that moment.
     */
    private static AccountManager instance;

    private AccountManager() {
        daoSession = EvbeTroApp.getInstance().getDaoSession();
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * 获取当前用户（最近登陆的用户）
     */
    public User getCurrentUser() {
        // Sorting by login time in descending order with a limit of one picks the newest record.
        // For example, with users stamped at 100 and 200, the one stamped at 200 is returned.
        List<User> results = daoSession.getUserDao()
                .queryBuilder()
                .orderDesc(UserDao.Properties.LoginTime)
                .limit(1)
                .list();
        if (results != null && results.size() >= 1) {
            return results.get(0);
        } else {
            return null;
        }
    }

    /**
     * 设置用户登陆以后设置当前用户登陆时间
     *
     * @param user
     */
    public void setCurrentUser(User user) {
        user.setLoginTime(System.currentTimeMillis());
        daoSession.getUserDao().update(user);
    }

    public void addUser(User user) {
        daoSession.getUserDao().insertOrReplace(user);
    }

    public void remove(User user) {
        daoSession.getUserDao().delete(user);
    }

    public List<User> getAllUser() {
        return daoSession.getUserDao().queryBuilder().list();
    }

    public void logout() {
        User currentUser = getCurrentUser();
        if (currentUser != null) {
            remove(currentUser);
        }
    }
}
