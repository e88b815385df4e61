/*
 * Shows a white, focusable popup half the screen wide that lists the types from TypeManager in a
 * RecyclerView. A tap on a row closes the popup and passes that row's TypeBean to the listener
 * given at construction.
 */
package cn.evbetro.app.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.evbetro.app.modules.account.TypeManager;
import cn.evbetro.app.modules.taskdetail.items.adapter.SpinnerAdapter;
import cn.evbetro.app.modules.taskdetail.items.bean.TypeBean;

/**
 * Drop-down list of the stored types (TypeManager); picking one reports it and closes the list.
 */
public class TypePopupWindow extends PopupWindow {

    public interface OnTypeListener {
        void OnType(TypeBean typeBean);
    }

    public TypePopupWindow(Activity activity, final OnTypeListener listener) {
        super(activity);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SpinnerAdapter adapter = new SpinnerAdapter();
        // The list is loaded into the adapter once here, so types stored later appear only in a
        // newly built popup.
        adapter.setNewData(TypeManager.getInstance().getAllType());
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // Dismissed before the listener runs, so the listener may open other UI without this
            // popup still showing.
            dismiss();
            // The cast relies on the adapter holding only TypeBean items.
            listener.OnType((TypeBean) quickAdapter.getItem(position));
        });
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        // Half the screen width in pixels; the height follows the list.
        setWidth(activity.getResources().getDisplayMetrics().widthPixels / 2);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set alongside outside-touchable so that taps outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // Focusable, so the popup takes key events and the back key dismisses it.
        setFocusable(true);
    }

    /**
     * Opens below the anchor.
     */
    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }
}
