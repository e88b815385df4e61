package cn.evbetro.app.modules.main.samplHead;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evbetro.app.R;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Butter Knife binding for SamplHeadFragment. It fills the annotated fields from the inflated view
 * and routes clicks on ibtn_right to onWidgetClick.
 */
public class SamplHeadFragment_ViewBinding implements Unbinder {
  private SamplHeadFragment target;

  private View ibtnRightView;

  @UiThread
  public SamplHeadFragment_ViewBinding(final SamplHeadFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the field and the click handler. The view is kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'tvRight' and method 'onWidgetClick'");
    target.tvRight = Utils.castView(view, R.id.ibtn_right, "field 'tvRight'", ImageButton.class);
    ibtnRightView = view;
    // The debouncing listener ignores repeated taps that arrive before the first click is handled.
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
    SamplHeadFragment target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvRight = null;

    // Clearing the listener stops the button from holding a reference to the fragment.
    ibtnRightView.setOnClickListener(null);
    ibtnRightView = null;
  }
}
