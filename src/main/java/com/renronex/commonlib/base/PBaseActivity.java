package com.renronex.commonlib.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base activity: builds the page from bindLayout(), binds ButterKnife views, then runs
 * initData -> initView -> doBusiness. Clicks are passed on to onWidgetClick.
 */
public abstract class PBaseActivity extends AppCompatActivity implements IBaseView {
    protected View contentView;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseView(bindLayout());
        // Views are bound before initData, which may already use them.
        unbinder = ButterKnife.bind(this);
        initData();
        initView(savedInstanceState, contentView);
        doBusiness();
    }

    /**
     * 设置页面布局
     */
    protected void setBaseView(@LayoutRes int layoutId) {
        contentView = LayoutInflater.from(this).inflate(layoutId, null);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        onWidgetClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
