package com.renronex.commonlib.base;

import android.os.Bundle;
import android.view.View;

/**
 * Extending View.OnClickListener lets any implementing page be passed directly as a click
 * listener; onWidgetClick is declared as the shared click callback.
 */
public interface IBaseView extends View.OnClickListener{

    /**
     * 返回xml的layout资源ID
     *
     * @return
     */
    int bindLayout();

    /**
     * 空实现
     * 未使用ButterKnife可以使用初始化布局控件
     * 使用了ButterkKnife可以忽略
     *
     * @param savedInstanceState
     * @param view
     */
    void initView(Bundle savedInstanceState, View view);

    /**
     * 总入口
     * 全部代码从此处开始,无需了解整个类的执行过程
     */
    void doBusiness();

    /**
     * 初始化数据
     * 一切数据准备初始化
     */
    void initData();

    /**
     * 点击事件集中回调
     *
     * @param v 点击的view
     */
    void onWidgetClick(View v);

    /**
     * 弹出对话框
     *
     * @param msg 显示的信息
     */
    void showMsg(String msg);

    /**
     * 弹出进度框
     */
    void showLoading();

    /**
     * 弹出进度
     *
     * @param msg 显示的信息
     */
    void showLoading(String msg);

    /**
     * 取消进度
     */
    void hideLoading();
}
