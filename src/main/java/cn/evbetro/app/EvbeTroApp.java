/*
 * Application class that sets process-wide defaults. A static block gives every SmartRefreshLayout
 * the same classic header and footer. onCreate keeps the first instance as a singleton and, only
 * in the main process, starts ARouter, turns logging off, installs LeakCanary, opens the greenDAO
 * session and configures OkHttpUtils. getDaoSession hands that one session to callers, so it is
 * null until initDatabase has run.
 */
package cn.evbetro.app;

import android.content.Context;

import cn.evbetro.app.dao.DaoMaster;
import cn.evbetro.app.dao.DaoSession;
import cn.evbetro.app.util.DynamicTimeFormat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.lzy.okhttputils.model.HttpParams;
import com.renronex.commonlib.base.PBaseApp;
import com.renronex.commonlib.utils.AppUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.leakcanary.LeakCanary;

import org.greenrobot.greendao.database.Database;

public class EvbeTroApp extends PBaseApp {
    /**
     * 静态代码块设置全局刷新头和加载尾
     */
    static {
        // Registered once at class load, before any layout exists; the creator is then called for
        // each layout that has no header of its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context)
                        .setTimeFormat(new DynamicTimeFormat("更新于 %s"))
                        .setTextSizeTitle(13);
            }
        });
        /**
         * 全局设置上拉加载尾
         */
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setDrawableSize(20);
                footer.setTextSizeTitle(13);
                return footer;
            }
        });
    }
    private DaoSession daoSession;

    public static final boolean ENCRYPTED = true;

    /**
     * Set in onCreate before the main-process check, so it is non-null in every process once
     * onCreate runs, while daoSession stays null outside the main process.
     */
    private static EvbeTroApp instance;

    public static EvbeTroApp getInstance() {
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // A repeated onCreate returns here and leaves the first setup as it was.
        if (instance == null) {
            instance = this;
        }else return;
        // Other processes of the app stop here and get none of the router, database or network
        // setup.
        if (!AppUtil.isMainProcess(this)) { // 判断是否是主进程
            return;
        }

        ARouter.init(this);
        LogUtils.getConfig().setLogSwitch(false);

        LeakCanary.install(this); // 内存泄露检测
        initAppUpdate();
        initDatabase();
        initNet();
    }


    private void initNet() {

        HttpParams params = new HttpParams();

        OkHttpUtils.init(this);
        // Each timeout is 10000 ms, that is 10 seconds; params is empty, so no common parameters
        // are added yet.
        OkHttpUtils.getInstance().debug("OkHttpUtils")
                .setConnectTimeout(10000)               //全局的连接超时时间
                .setReadTimeOut(10000) 			        //全局的读取超时时间
                .setWriteTimeOut(10000) 		        //全局的写入超时时间
                .setCookieStore(new PersistentCookieStore())//Cookie持久化
                .addCommonParams(params);                       //全局公共参数

    }

    private void initAppUpdate() {
    }


    private void initDatabase() {
        String path = "evbetro-db-encrypted";
        Database database;
        // Both branches open the same database name, so switching ENCRYPTED changes how that file
        // is read, not which file is used.
        if (ENCRYPTED) {
            DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, path);
            database = devOpenHelper.getEncryptedWritableDb("DB_ENCRYPTION_KEY_PLACEHOLDER");
        } else {
            DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, path);
            database = devOpenHelper.getWritableDb();
        }


        daoSession = new DaoMaster(database).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

}
