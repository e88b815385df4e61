/*
 * onCreateView drives each view's setup in a fixed order: inflate and bind, create the presenter
 * if none exists, run initData only the first time, then run initView and doBusiness on every
 * creation. The presenter and the dataInitialized flag live on the fragment instance, so they
 * outlive view recreation. Bound views do not outlive it and are released in onDestroyView.
 * onDestroy ends the instance's life by detaching the presenter and dismissing the loading dialog,
 * which is built lazily and reused.
 */
package cn.evbetro.app.modules.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evbetro.app.R;

import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;
import com.renronex.commonlib.views.ZTipDialog;
import com.tapadoo.alerter.Alerter;

import java.lang.reflect.ParameterizedType;

/**
 * Base for the app's fragments: inflates bindLayout(), binds ButterKnife views, builds the
 * presenter from the type argument P, then runs initData (once per instance) -> initView ->
 * doBusiness.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P mPresenter;
    private Unbinder unbinder;
    private Dialog loadingDialog;
    private boolean dataInitialized;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching here as well would add it twice.
        View view = inflater.inflate(bindLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Presenter and bound views both exist before initData, which uses either.
        if (mPresenter == null) {
            initPresenter();
        }
        // A pager may recreate the view; initData (e.g. EventBus registration) runs only once.
        if (!dataInitialized) {
            dataInitialized = true;
            initData();
        }
        initView(savedInstanceState, view);
        doBusiness();
        return view;
    }

    /**
     * 通过反射读取泛型参数创建Presenter (same rule as BaseBackActivity.initPresenter)
     */
    protected void initPresenter() {
        // This only works when the concrete fragment's direct superclass is parameterized. For
        // example, XFragment extends BaseFragment<XPresenter> yields XPresenter. A subclass of
        // XFragment sees a non-generic superclass, so mPresenter stays null.
        if (getClass().getGenericSuperclass() instanceof ParameterizedType && ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments().length > 0) {
            Class presenterClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            try {
                // Needs a public no-argument constructor. If creation fails, the trace is printed
                // and mPresenter stays null, so subclasses must tolerate a null presenter.
                mPresenter = (P) presenterClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mPresenter != null) {
                // The view is attached only after a presenter exists, so the presenter can call
                // back into this fragment.
                mPresenter.setView(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click routed here goes to the subclass's onWidgetClick.
        onWidgetClick(v);
    }

    @Override
    public void showMsg(String msg) {
        Alerter.create(getActivity())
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
        // Built once, like BaseBackActivity: later texts are ignored.
        if (loadingDialog == null) {
            loadingDialog = new ZTipDialog.Builder(getActivity())
                    .setIconType(ZTipDialog.ICON_TYPE_LOADING)
                    .setTipWord(msg)
                    .create();
        }
        // Showing a dialog on a window whose activity is gone or finishing can throw, so in those
        // cases the show is skipped.
        if (!loadingDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 关闭当前页面 (the host activity)
     */
    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Releases the bound view references once the view is gone. Setting the field to null
            // makes a second call a no-op, and the next onCreateView binds afresh.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The presenter is detached here rather than in onDestroyView because it survives view
            // recreation.
            mPresenter.onDetached();
        }
        // Dismisses a dialog still on screen so it does not outlive the fragment.
        hideLoading();
    }
}
