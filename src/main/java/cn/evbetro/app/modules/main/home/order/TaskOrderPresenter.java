/*
 * Pages through the task order list for a view. refresh resets to page 1, loadmore moves to the
 * next page, and both go through getData, which asks the model for 15 items matching the current
 * keywords. A response either replaces the list, sending driver data and an InfoEvent, or is
 * appended to it. It then sets the content, empty and no-more states on the view.
 * setTaskOrderModel has to be called before refresh or loadmore, because getData uses mModel
 * directly.
 */
package cn.evbetro.app.modules.main.home.order;

import cn.evbetro.app.api.account.resp.IndexSamplerResp;
import cn.evbetro.app.event.InfoEvent;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务单列表界面P层
 */

 public class TaskOrderPresenter extends TaskOrderContract.Presenter{

        @NonNull
        private TaskOrderContract.Model mModel;

        /**
         * Page number starting at 1 and sent to the model as a string. refresh resets it to 1 and
         * loadmore increments it before the request.
         */
        int pageIndex = 1;



        /**
         * Decides whether a response replaces the list or appends to it, and whether driver data
         * and the InfoEvent are sent. Each request keeps the value it was made with, so a
         * load-more sent while a refresh is on its way does not turn the refresh into a page.
         */
        private boolean isRefresh = true;

        public void setKeywords(String keywords ) {
            this.keywords = keywords;
        }

        /**
         * Search filter passed unchanged to each indexSampler call. It is read when a request is
         * made, so setKeywords takes effect on the next refresh or loadmore.
         */
        private String keywords;

        public void setTaskOrderModel(@NonNull TaskOrderContract.Model taskOrderModel) {
            mModel = taskOrderModel;
        }

        @Override
        public void onAttached() {
        }

        /**
         * 下拉刷新
         */
        @Override
        public void refresh() {
            pageIndex = 1;
            isRefresh = true;
            getData();
        }

    /**
     * 上拉加载
     */
    @Override
        public void loadmore() {
            pageIndex++;
            isRefresh = false;
            getData();
        }

    /**
     * 获取首页数据
     */
    private void getData() {
        final boolean isRefresh = this.isRefresh;
        // Page size is fixed at the string "15". The no-more check below compares against the same
        // number, so the two values must change together.
        mModel.indexSampler(pageIndex + "", "15",keywords )
                .subscribe(new ResponeObserver<IndexSamplerResp>(this, mView) {
                    @Override
                    public void onStar() {

                    }

                    @Override
                    public void onSucceed(IndexSamplerResp indexSamplerResp) {
                        if (indexSamplerResp != null && indexSamplerResp.getData() != null) {
                            IndexSamplerResp.DataBean.DriverBean driverBean = indexSamplerResp.getData().getDriver();
                            //刷新的时候设置驾驶证信息即可
                            if (driverBean != null && isRefresh && mView instanceof  TaskOrderContract.View) {
                                ((TaskOrderContract.View) mView).setDriverData(driverBean);
                            }
                            List<IndexSamplerResp.DataBean.TaskListBean> data = indexSamplerResp.getData().getTaskList();
                            if (data != null) {
                                // An empty page on refresh means there are no tasks at all, so the
                                // empty view is shown. An empty page on load-more still shows
                                // content, because the earlier pages are already listed.
                                if (data.size() > 0 || !isRefresh) {
                                    //可以展示content
                                    mView.showContentView();
                                    // Only a refresh posts the InfoEvent, so subscribers get the
                                    // first page's list and never the appended pages.
                                    if (isRefresh) {
                                        //传输消息
                                        InfoEvent infoEvent = new InfoEvent();
                                        infoEvent.setDatas(data);
                                        //发送消息
                                        EventBus.getDefault().post(infoEvent);
                                        mView.setData(data);
                                    } else {
                                        mView.addData(data);
                                    }
                                } else {
                                    //没有数据并且是刷新的时候
                                    mView.showEmptyView();
                                }
                                // A page shorter than 15 is treated as the last one. For example,
                                // 15 items on page 2 keeps load-more open, 7 items closes it, and
                                // an empty refresh also closes it.
                                if (data.size() < 15) {
                                    mView.setNoMore(true);
                                } else {
                                    mView.setNoMore(false);
                                }

                            } else {
                                mView.showEmptyView();
                            }
                        } else {
                            mView.showEmptyView();
                        }
                        mView.loadFinish();
                    }

                    @Override
                    public void onFailed(String message) {
                        // Only a load-more rolls back the page, since a refresh is already at 1.
                        // For example, if page 3 fails, pageIndex returns to 2, so the next
                        // loadmore asks for page 3 again.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                        mView.showMsg(message);
                        //取消刷新
                        mView.loadFinish();
                        mView.showErrorView();
                    }
                });
    }
}
