package cn.evbetro.app.modules.main.samplHead.details.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evbetro.app.R;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the four views by id. findRequiredViewAsType fails when a view is absent or has another
 * type.
 */
public class AssignToActivity_ViewBinding implements Unbinder {
  private AssignToActivity target;

  @UiThread
  public AssignToActivity_ViewBinding(AssignToActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignToActivity_ViewBinding(AssignToActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.btnStartDate = Utils.findRequiredViewAsType(source, R.id.btn_start_date, "field 'btnStartDate'", Button.class);
    target.btnEndDate = Utils.findRequiredViewAsType(source, R.id.btn_end_date, "field 'btnEndDate'", Button.class);
  }

  /**
   * Clears the view fields so they no longer hold the views. A second unbind throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    AssignToActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.btnStartDate = null;
    target.btnEndDate = null;
  }
}
