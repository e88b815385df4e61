package cn.evbetro.app.modules.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evbetro.app.R;
import cn.evbetro.app.view.LableBarView;

/**
 * Binds MineFragment's view fields and click handlers to its layout. unbind() reverses all of it
 * and may run only once.
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * These references are kept only so unbind() can detach each click listener.
     */
    private View viewWxLab;
    private View viewDhLab;
    private View viewVersionUpdate;
    private View viewCombination;
    private View viewPassword;
    private View viewFeedback;
    private View viewLogout;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not in the layout. The description string names the
        // field or method in that error.
        target.tvGsLab = Utils.findRequiredViewAsType(source, R.id.gsLab, "field 'tvGsLab'", TextView.class);

        // wxLab is both a field and a click target, so one lookup feeds both the cast and the
        // listener.
        View view = Utils.findRequiredView(source, R.id.wxLab, "field 'tvWxLab' and method 'onWidgetClick'");
        target.tvWxLab = Utils.castView(view, R.id.wxLab, "field 'tvWxLab'", TextView.class);

        viewWxLab = view;
        // DebouncingOnClickListener ignores further taps until the current click has been handled,
        // so a quick double tap reaches onWidgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.dhLab, "field 'tvDhLab' and method 'onWidgetClick'");
        target.tvDhLab = Utils.castView(view, R.id.dhLab, "field 'tvDhLab'", TextView.class);

        viewDhLab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);

        target.tvDutyName = Utils.findRequiredViewAsType(source, R.id.tv_duty_name, "field 'tvDutyName'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ITEM_MD_VERSION_UPDAT, "field 'mLableVersion' and method 'onWidgetClick'");
        target.mLableVersion = Utils.castView(view, R.id.ITEM_MD_VERSION_UPDAT, "field 'mLableVersion'", LableBarView.class);

        viewVersionUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });

        // Ids that only carry a click handler have no field in the fragment.
        view = Utils.findRequiredView(source, R.id.ITEM_MD_COMBINATION, "method 'onWidgetClick'");
        viewCombination = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ITEM_MD_PASSWORD, "method 'onWidgetClick'");
        viewPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ITEM_MD_FEEDBACK, "method 'onWidgetClick'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ITEM_MD_LOGOUT, "method 'onWidgetClick'");
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind() throws. The target is cleared before the fields, so later calls fail
        // at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGsLab = null;
        target.tvWxLab = null;
        target.tvDhLab = null;
        target.tvTitle = null;
        target.tvUserNick = null;
        target.tvDutyName = null;
        target.mLableVersion = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // classes.
        viewWxLab.setOnClickListener(null);
        viewWxLab = null;
        viewDhLab.setOnClickListener(null);
        viewDhLab = null;
        viewVersionUpdate.setOnClickListener(null);
        viewVersionUpdate = null;
        viewCombination.setOnClickListener(null);
        viewCombination = null;
        viewPassword.setOnClickListener(null);
        viewPassword = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
    }
}
