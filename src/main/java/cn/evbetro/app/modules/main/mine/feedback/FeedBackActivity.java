/*
 * Feedback screen with a save button in the toolbar; the layout is shown as is and no presenter is
 * attached, so the class extends BaseBackActivity without a type argument.
 */
package cn.evbetro.app.modules.main.mine.feedback;

import android.os.Bundle;
import android.view.View;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BaseBackActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

//意见反馈
@Route(path = "/mine/feedback", extras = 111)
public class FeedBackActivity extends BaseBackActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

        switch (view.getId()){
            case R.id.tv_toolbar_right:
                // The save button only shows a long toast with a fixed text; nothing from the form
                // is read or sent.
                ToastUtils.showLong("保存");
                break;

        }
    }

    @Override
    public String getTvToolBarTitle() {
        return getString(R.string.text_feed_back);
    }

    @Override
    public String getTvToolBarRight() {
        return getString(R.string.text_save);
    }
}
