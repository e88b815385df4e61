package cn.evbetro.app.modules.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evbetro.app.R;
import cn.evbetro.app.view.EditText_Clear;

import com.flyco.tablayout.SlidingTabLayout;
import com.renronex.commonlib.views.NoScrollViewPager;

/**
 * Binds the home fragment's views and routes the scan button to onWidgetClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View ibtnZxing;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has a different type,
    // so layout changes must keep these ids and types.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText_Clear.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.tvVehicleno = Utils.findRequiredViewAsType(source, R.id.tv_vehicleno, "field 'tvVehicleno'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
    target.tvDriverTel = Utils.findRequiredViewAsType(source, R.id.tv_drivertel, "field 'tvDriverTel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_zxing, "method 'onWidgetClick'");
    ibtnZxing = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens one scanner.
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
    HomeFragment target = this.target;
    // unbind may run only once. target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvVehicleno = null;
    target.tvDriver = null;
    target.tvDriverTel = null;

    // Removing the listener drops the button's reference to the fragment.
    ibtnZxing.setOnClickListener(null);
    ibtnZxing = null;
  }
}
