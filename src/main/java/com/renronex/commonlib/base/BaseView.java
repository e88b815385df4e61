package com.renronex.commonlib.base;

/**
 * mvp中的V层  负责activity或fragment 的view所用到的一切功能如findViewById回调
 */
public interface BaseView extends IBaseView {

    /**
     * 关闭当前页面
     */
    void finish();
}
