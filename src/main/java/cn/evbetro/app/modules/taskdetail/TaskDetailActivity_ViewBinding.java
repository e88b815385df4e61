package cn.evbetro.app.modules.taskdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evbetro.app.R;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Wires TaskDetailActivity's fields to the views in its layout and routes clicks on seven views to
 * onWidgetClick; unbind() undoes both.
 */
public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  /**
   * These are kept so that unbind() can detach the click listeners from the same view objects they
   * were set on.
   */
  private View startJobsView;
  private View signInView;
  private View cancellationsView;
  private View signOffView;
  private View endJobsView;
  private View layoutView;
  private View signExitView;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of a
    // different type.
    target.tvTaskCode = Utils.findRequiredViewAsType(source, R.id.tv_task_code, "field 'tvTaskCode'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customera_ddress, "field 'tvCustomerAddress'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_start_jobs, "field 'mStartJob' and method 'onWidgetClick'");
    target.mStartJob = Utils.castView(view, R.id.btn_start_jobs, "field 'mStartJob'", Button.class);
    startJobsView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onWidgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'mSignIn' and method 'onWidgetClick'");
    target.mSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'mSignIn'", Button.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancellations, "field 'mCancellations' and method 'onWidgetClick'");
    target.mCancellations = Utils.castView(view, R.id.btn_cancellations, "field 'mCancellations'", Button.class);
    cancellationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_off, "field 'mSignOff' and method 'onWidgetClick'");
    target.mSignOff = Utils.castView(view, R.id.btn_sign_off, "field 'mSignOff'", Button.class);
    signOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_jobs, "field 'mEndJob' and method 'onWidgetClick'");
    target.mEndJob = Utils.castView(view, R.id.btn_end_jobs, "field 'mEndJob'", Button.class);
    endJobsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    // zb is bound as a field only; it gets no click listener.
    target.zb = Utils.findRequiredViewAsType(source, R.id.ll_zb, "field 'zb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'layout' and method 'onWidgetClick'");
    target.layout = Utils.castView(view, R.id.ll_right, "field 'layout'", LinearLayout.class);
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    // Only a listener is attached here; no field on the activity holds this view.
    view = Utils.findRequiredView(source, R.id.ll_signexit, "method 'onWidgetClick'");
    signExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second unbind() call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call hits the check above.
    this.target = null;

    target.tvTaskCode = null;
    target.tvCustomerName = null;
    target.tvCustomerAddress = null;
    target.tvRemark = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mStartJob = null;
    target.mSignIn = null;
    target.mCancellations = null;
    target.mSignOff = null;
    target.mEndJob = null;
    target.zb = null;
    target.layout = null;

    // The listeners hold a reference to the activity, so they are removed to stop the views
    // keeping it reachable.
    startJobsView.setOnClickListener(null);
    startJobsView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    cancellationsView.setOnClickListener(null);
    cancellationsView = null;
    signOffView.setOnClickListener(null);
    signOffView = null;
    endJobsView.setOnClickListener(null);
    endJobsView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
    signExitView.setOnClickListener(null);
    signExitView = null;
  }
}
