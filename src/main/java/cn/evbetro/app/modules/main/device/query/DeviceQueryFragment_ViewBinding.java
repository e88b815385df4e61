package cn.evbetro.app.modules.main.device.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evbetro.app.R;
import cn.evbetro.app.view.EditText_Clear;

import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceQueryFragment_ViewBinding implements Unbinder {
    private DeviceQueryFragment target;

    @UiThread
    public DeviceQueryFragment_ViewBinding(DeviceQueryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. Layout ids and field types must match.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText_Clear.class);
        target.rgStock = Utils.findRequiredViewAsType(source, R.id.rg_stock, "field 'rgStock'", RadioGroup.class);
        target.rbInStock = Utils.findRequiredViewAsType(source, R.id.rb_in_stock, "field 'rbInStock'", RadioButton.class);
        target.rbNoStock = Utils.findRequiredViewAsType(source, R.id.rb_no_stock, "field 'rbNoStock'", RadioButton.class);
        target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
        target.rgNormal = Utils.findRequiredViewAsType(source, R.id.rg_normal, "field 'rgNormal'", RadioGroup.class);
        target.rbNormal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rbNormal'", RadioButton.class);
        target.rbAnomaly = Utils.findRequiredViewAsType(source, R.id.rb_anomaly, "field 'rbAnomaly'", RadioButton.class);
        target.rbAllNormal = Utils.findRequiredViewAsType(source, R.id.rb_all_normal, "field 'rbAllNormal'", RadioButton.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.stateful, "field 'mStatefulLayout'", StatefulLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceQueryFragment target = this.target;
        // A second unbind() throws, so each binding can be cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the view references. Fragment code that runs afterwards must
        // expect these fields to be null.
        target.etSearch = null;
        target.rgStock = null;
        target.rbInStock = null;
        target.rbNoStock = null;
        target.rbAll = null;
        target.rgNormal = null;
        target.rbNormal = null;
        target.rbAnomaly = null;
        target.rbAllNormal = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mStatefulLayout = null;
    }
}
