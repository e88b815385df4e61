/*
 * Defines the two roles for a paged, pull-to-refresh list. The View shows first-page or appended
 * data, stops the refresh and load-more indicators, and switches between loading, content, empty,
 * error and offline states. The Presenter answers refresh and loadmore requests by calling those
 * View methods.
 */
package cn.evbetro.app.modules.base;

import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import java.util.List;

/**
 * 统一管理刷新列表的Contract
 */
public interface RefreshListContract {

    interface View extends BaseView {

        /**
         * 设置第一页数据
         *
         * @param datas
         */
        public void setData(List datas);

        /**
         * 加载更多
         *
         * @param datas
         */
        public void addData(List datas);

        /**
         * 结束刷新和加载更多
         */
        public void loadFinish();

        /**
         * 设置是否没有更多的数据
         */
        public void setNoMore(boolean noMore);

        /**
         * 网络异常
         */
        void showNoNetworkView();

        /**
         * 空视图 显示一段提示文字
         */
        void showEmptyView();

        /**
         * 显示错误视图 重试某个操作
         */
        void showErrorView();

        /**
         * 加载中
         */
        void showLoadingView();

        /**
         * 显示Content视图
         */
        void showContentView();
    }

    /**
     * Typed to RefreshListContract.View through BasePresenter, so its view reference exposes the
     * methods declared above.
     */
    abstract class Presenter extends BasePresenter<RefreshListContract.View> {

        /**
         * 刷新数据(首次加载数据也用刷新)
         */
        public abstract void refresh();

        /**
         * 加载更多数据
         */
        public abstract void loadmore();
    }
}
