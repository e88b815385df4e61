/*
 * Bottom-sheet dialog that lists phone numbers and places a call to the one tapped. newInstance
 * stores the ArrayList as a Serializable argument, and bindView casts it back and hands it to
 * PhoneInfoAdapter in a vertical RecyclerView. A tap on a row's ibtn_item_phone child requests
 * CALL_PHONE. Once the permission is granted, the dialog calls the number at that row's position
 * in the same list. The close button dismisses the dialog.
 */
package cn.evbetro.app.view.dialog;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.main.home.order.PhoneInfoAdapter;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

/**
 * 电话信息的dialog
 */

public class PhoneInfoDialog extends BaseBottomDialog {

    private static final String DATA = "data";
    private ImageButton ibtnClose;
    private RecyclerView mRecyclerView;
    private PhoneInfoAdapter phoneInfoAdapter;
    private List<String> data;
    private final int CODE_REQUEST_PERMISSION = 1;

    /**
     * 传入电话信息列表
     *
     * @return 该电话信息的dialogFragment
     */

    public static PhoneInfoDialog newInstance(ArrayList<String> data) {
        Bundle bundle = new Bundle();
        // The parameter is ArrayList rather than List because putSerializable needs a
        // Serializable, which ArrayList is.
        bundle.putSerializable(DATA, data);
        PhoneInfoDialog phoneInfoDialog = new PhoneInfoDialog();
        phoneInfoDialog.setArguments(bundle);
        return phoneInfoDialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_phone_info;
    }

    @Override
    public void bindView(View v) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Unchecked cast back to the type written in newInstance; if there are no arguments,
            // data stays null and the adapter receives null.
            data = (ArrayList<String>) arguments.getSerializable(DATA);
        }
        ibtnClose = v.findViewById(R.id.ibtn_close);
        mRecyclerView = v.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter and the click handler share this one list, so an adapter position indexes
        // data directly: tapping the second row calls data.get(1).
        phoneInfoAdapter = new PhoneInfoAdapter(data);
        mRecyclerView.setAdapter(phoneInfoAdapter);
        phoneInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ibtn_item_phone:
                        String[] permissions = {Manifest.permission.CALL_PHONE};
                        // The call happens only in the granted callback; onPermissionDenied is
                        // empty, so a refusal just skips the call with no feedback.
                        PermissionUtils.requestPermissions(getActivity(), CODE_REQUEST_PERMISSION, permissions,
                                new PermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        PhoneUtils.call(data.get(position));
                                    }

                                    @Override
                                    public void onPermissionDenied(String[] deniedPermissions) {

                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        });
        ibtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
