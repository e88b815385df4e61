package cn.evbetro.app.modules.main.driver.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evbetro.app.R;

/**
 * Binds the trip input field. unbind may be called only once.
 */
public class TripActivity_ViewBinding implements Unbinder {
  private TripActivity target;

  @UiThread
  public TripActivity_ViewBinding(TripActivity target) {
    // The window's decor view is used as the root to search for the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripActivity_ViewBinding(TripActivity target, View source) {
    this.target = target;

    target.etTrip = Utils.findRequiredViewAsType(source, R.id.et_trip, "field 'etTrip'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripActivity target = this.target;
    // target is cleared before the field, so a second unbind fails fast instead of nulling it
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTrip = null;
  }
}
