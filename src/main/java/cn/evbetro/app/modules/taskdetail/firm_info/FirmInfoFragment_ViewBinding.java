package cn.evbetro.app.modules.taskdetail.firm_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evbetro.app.R;

/**
 * Binds the fragment's view fields and the click on ll_firm_info. unbind reverses both.
 */
public class FirmInfoFragment_ViewBinding implements Unbinder {
  private FirmInfoFragment target;

  private View infoView;

  @UiThread
  public FirmInfoFragment_ViewBinding(final FirmInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tvCompanyName'", TextView.class);
    target.tvCompanydAdress = Utils.findRequiredViewAsType(source, R.id.tv_companydAdress, "field 'tvCompanydAdress'", TextView.class);
    target.tvCompanydContactt = Utils.findRequiredViewAsType(source, R.id.tv_companydContact, "field 'tvCompanydContactt'", TextView.class);
    target.tvCompanydPhone = Utils.findRequiredViewAsType(source, R.id.tv_companydPhone, "field 'tvCompanydPhone'", TextView.class);
    // ll_firm_info is both the info field and the click target, so the view is kept in infoView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_firm_info, "field 'info' and method 'onWidgetClick'");
    target.info = Utils.castView(view, R.id.ll_firm_info, "field 'info'", TextView.class);
    infoView = view;
    // A debouncing listener drops rapid repeat clicks, so onWidgetClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.info2 = Utils.findRequiredViewAsType(source, R.id.ll_firm_info2, "field 'info2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirmInfoFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvCompanydAdress = null;
    target.tvCompanydContactt = null;
    target.tvCompanydPhone = null;
    target.info = null;
    target.info2 = null;

    // Clearing the listener drops the view's reference back to the fragment.
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
