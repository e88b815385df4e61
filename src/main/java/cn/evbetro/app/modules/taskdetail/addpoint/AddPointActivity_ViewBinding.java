package cn.evbetro.app.modules.taskdetail.addpoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evbetro.app.R;

/**
 * Binds AddPointActivity's views and the typeName click handler. unbind() reverses all of it.
 */
public class AddPointActivity_ViewBinding implements Unbinder {
  private AddPointActivity target;

  private View typeNameView;

  @UiThread
  public AddPointActivity_ViewBinding(AddPointActivity target) {
    // Uses the window's decor view as the root for looking up views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPointActivity_ViewBinding(final AddPointActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTaskCode = Utils.findRequiredViewAsType(source, R.id.tv_task_code, "field 'tvTaskCode'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customera_ddress, "field 'tvCustomerAddress'", TextView.class);
    target.etPointName = Utils.findRequiredViewAsType(source, R.id.et_point_name, "field 'etPointName'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.imJt = Utils.findRequiredViewAsType(source, R.id.ll_jt, "field 'imJt'", ImageView.class);
    target.imZb = Utils.findRequiredViewAsType(source, R.id.ll_zb, "field 'imZb'", ImageView.class);
    // typeName is both a bound field and a click target, so its view is kept here for unbind().
    View view = Utils.findRequiredView(source, R.id.type_name, "field 'typeName' and method 'onWidgetClick'");
    target.typeName = Utils.castView(view, R.id.type_name, "field 'typeName'", TextView.class);
    typeNameView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the class chooser
    // only once.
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
    AddPointActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTaskCode = null;
    target.tvCustomerName = null;
    target.tvCustomerAddress = null;
    target.etPointName = null;
    target.etRemark = null;
    target.tvRemark = null;
    target.imJt = null;
    target.imZb = null;
    target.typeName = null;

    // Removing the listener stops the view from holding on to the activity.
    typeNameView.setOnClickListener(null);
    typeNameView = null;
  }
}
