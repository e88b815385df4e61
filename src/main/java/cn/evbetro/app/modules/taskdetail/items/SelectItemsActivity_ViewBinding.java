package cn.evbetro.app.modules.taskdetail.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evbetro.app.R;
import cn.evbetro.app.view.EditText_Clear;

import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SelectItemsActivity's views by id. Each findRequired call throws if the layout lacks that
 * view or the view has a different type.
 */
public class SelectItemsActivity_ViewBinding implements Unbinder {
    private SelectItemsActivity target;

    private View tvFieldTypeView;

    @UiThread
    public SelectItemsActivity_ViewBinding(SelectItemsActivity target) {
        // With no source view given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectItemsActivity_ViewBinding(final SelectItemsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_field_type, "field 'tvFieldType' and method 'onWidgetClick'");
        target.tvFieldType = Utils.castView(view, R.id.tv_field_type, "field 'tvFieldType'", TextView.class);
        tvFieldTypeView = view;
        // Only tv_field_type gets a click listener here. DebouncingOnClickListener drops repeat
        // clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText_Clear.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mSelectRecyclerView'", RecyclerView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.stateful, "field 'mStatefulLayout'", StatefulLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectItemsActivity target = this.target;
        // Unbinding twice throws. The fields and the listener are cleared so the views are not
        // held after unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFieldType = null;
        target.etSearch = null;
        target.recyclerview = null;
        target.refreshLayout = null;
        target.mSelectRecyclerView = null;
        target.mStatefulLayout = null;

        tvFieldTypeView.setOnClickListener(null);
        tvFieldTypeView = null;
    }
}
