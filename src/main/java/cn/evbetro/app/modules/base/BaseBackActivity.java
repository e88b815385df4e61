/*
 * Base screen for pages with a back toolbar. It wraps each subclass layout in a shared frame that
 * holds a toolbar, a title, an optional right-hand text button, swipe-to-close and a tinted status
 * bar, and then builds the subclass's presenter from its generic type argument. Subclasses supply
 * getTvToolBarTitle and may override getTvToolBarRight, and setBaseView reads both while building
 * the frame. It also implements the loading and message calls with one cached loading dialog. On
 * destroy it detaches the presenter and releases the dialog and the status bar helper.
 */
package cn.evbetro.app.modules.base;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evbetro.app.R;

import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;
import com.renronex.commonlib.base.PBaseActivity;
import com.renronex.commonlib.views.ZTipDialog;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.tapadoo.alerter.Alerter;

import java.lang.reflect.ParameterizedType;

public abstract class BaseBackActivity<P extends BasePresenter> extends PBaseActivity {
    protected P mPresenter;
    protected FrameLayout flActivityContainer;
    private Dialog loadingDialog;
    protected Toolbar mToolbar;
    private ImmersionBar mImmersionBar;
    protected TextView tvToolBarTitle;
    protected TextView tvToolBarRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait lock, a transparent window background (color 0) and a hidden keyboard are set
        // before super.onCreate so they apply from the start of creation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setBaseView(@LayoutRes int layoutId) {
        initSlidr();
        // The shared frame is inflated with a null parent, so the root's own layout attributes are
        // ignored and setContentView supplies the layout params.
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_base_back, null);
        setContentView(contentView);
        setStatusBar();
        tvToolBarRight = findViewById(R.id.tv_toolbar_right);
        String strToolBarRight = getTvToolBarRight();
        // The right button is shown only for non-empty text, and its clicks go to this activity's
        // click handling. Null or empty text hides it with GONE, so it takes no space.
        if (!TextUtils.isEmpty(strToolBarRight)) {
            tvToolBarRight.setText(strToolBarRight);
            tvToolBarRight.setVisibility(View.VISIBLE);
            tvToolBarRight.setOnClickListener(this);
        } else {
            tvToolBarRight.setText("");
            tvToolBarRight.setVisibility(View.GONE);
        }
        mToolbar = findViewById(R.id.toolbar);
        // Clearing the built-in title leaves tv_title as the only visible title text.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.icon_back_nor);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvToolBarTitle = findViewById(R.id.tv_title);
        String title = getTvToolBarTitle();
        if (!TextUtils.isEmpty(title)) {
            tvToolBarTitle.setText(title);
        }
        flActivityContainer = findViewById(R.id.activity_container);
        // The subclass layout is added at index 0, so it sits beneath any children the container
        // already has.
        flActivityContainer.addView(LayoutInflater.from(this).inflate(layoutId, null), 0);
        // Runs after the content layout has been attached, so the presenter is bound to a fully
        // built screen.
        initPresenter();
    }

    /**
     * 通过反射读取泛型参数创建Presenter
     */
    protected void initPresenter() {
        // A presenter is created only when this activity is a BaseView and its direct superclass
        // carries a type argument, as in class X extends BaseBackActivity<FooPresenter>. A
        // subclass that extends the raw BaseBackActivity gets none, and mPresenter stays null.
        if (this instanceof BaseView && getClass().getGenericSuperclass() instanceof ParameterizedType && ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments().length > 0) {
            Class presenterClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            try {
                // newInstance needs an accessible no-argument constructor. If construction fails,
                // the error is only printed and mPresenter stays null, so code using it must allow
                // for null.
                mPresenter = (P) presenterClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mPresenter != null) {
                mPresenter.setView(this);
            }
        }
    }


    /**
     * 右上角按钮文字
     */
    public String getTvToolBarRight() {
        return null;
    }

    /**
     * 隐藏标题栏
     */
    protected void hideToolbar(boolean hide) {
        // mToolbar is assigned in setBaseView, so calling this earlier finds it null.
        mToolbar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    protected void initSlidr() {
        // Swipe-to-close starts only from the screen edge within 32 dp (converted to pixels). The
        // screen closes once the drag passes a quarter of the screen or the fling speed passes
        // 2400.
        SlidrConfig config = new SlidrConfig.Builder()
                .velocityThreshold(2400)
                .distanceThreshold(.25f)
                .edge(true)
                .touchSize(ConvertUtils.dp2px(32)).build();
        Slidr.attach(this, config);
    }

    protected void setStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init();
    }

    @Override
    public void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(msg)
                .setBackgroundColorRes(R.color.colorPrimary)
                .setIcon(R.drawable.ic_notifications_black_24dp)
                .show();
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.loading));
    }

    @Override
    public void showLoading(String msg) {
        // The dialog is built once, with the first message. Later calls reuse it, so a different
        // msg does not change its text.
        if (loadingDialog == null) {
            loadingDialog = new ZTipDialog.Builder(this)
                    .setIconType(ZTipDialog.ICON_TYPE_LOADING)
                    .setTipWord(msg)
                    .create();
        }
        // Showing is skipped while the dialog is already visible, and skipped while the activity
        // is finishing so that no dialog is attached to a window that is being torn down.
        if (loadingDialog.isShowing() == false && isFinishing() == false) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The presenter is told the view is going away. The dialog is dismissed so it does not
            // outlast the activity.
            mPresenter.onDetached();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Text for the toolbar title. Null or empty leaves tv_title unchanged.
     */
    public abstract String getTvToolBarTitle();
}
