package cn.evbetro.app.modules.main.mine.editpsd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evbetro.app.R;

public class EditPsdActivity_ViewBinding implements Unbinder {
  private EditPsdActivity target;

  /**
   * Looks the views up from the whole window's decor view.
   */
  @UiThread
  public EditPsdActivity_ViewBinding(EditPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPsdActivity_ViewBinding(EditPsdActivity target, View source) {
    this.target = target;

    // Each lookup fails if the ID is missing or the view is not an EditText, so layout IDs must
    // match these fields.
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewpassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewpassword'", EditText.class);
    target.etAffirmNewPassword = Utils.findRequiredViewAsType(source, R.id.et_affirm_new_password, "field 'etAffirmNewPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPsdActivity target = this.target;
    // A second unbind() throws. Clearing target first keeps the activity from being reached again
    // through this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.etNewpassword = null;
    target.etAffirmNewPassword = null;
  }
}
