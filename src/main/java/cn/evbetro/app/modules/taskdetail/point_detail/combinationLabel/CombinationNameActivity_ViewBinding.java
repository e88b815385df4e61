package cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evbetro.app.R;

/**
 * Finds etGroupName in the given view. findRequiredViewAsType throws if the view is missing or has
 * another type.
 */
public class CombinationNameActivity_ViewBinding implements Unbinder {
  private CombinationNameActivity target;

  @UiThread
  public CombinationNameActivity_ViewBinding(CombinationNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CombinationNameActivity_ViewBinding(CombinationNameActivity target, View source) {
    this.target = target;

    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.ed_groupname, "field 'etGroupName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombinationNameActivity target = this.target;
    // unbind may run only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGroupName = null;
  }
}
