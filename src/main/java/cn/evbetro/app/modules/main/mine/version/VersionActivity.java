/*
 * Shows the installed version and asks the presenter for the latest one while the view is set up;
 * the presenter answers through setData. If the server's version differs, its number and update
 * log are shown and its download link is kept in downloadurl, which a tap on the new-version label
 * opens in an external viewer through a VIEW intent.
 */
package cn.evbetro.app.modules.main.mine.version;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.VersionResp;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.view.LableBarView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;

//版本
@Route(path = "/mine/version", extras = 111)
public class VersionActivity extends BaseBackActivity<VersionPresenter> implements VersionContract.View {
    private static final String TAG = "VersionActivity";
    /**
     * Stays null until setData sees a differing version; the click listener reads it.
     */
    String downloadurl;
    @BindView(R.id.tv_update_log)
    TextView tvUpdateLog;
    @BindView(R.id.lable_cut_version)
    LableBarView mLableCutVersion;
    @BindView(R.id.lable_new_version)
    LableBarView mLableNewVersion;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @Override
    public int bindLayout() {
        return R.layout.activity_version;
    }

    @Override
    public void initData() {
        mPresenter.setVersionModel(new VersionModel());
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mLableCutVersion.getTvSubtitle().setText("V" + AppUtils.getAppVersionName());
        // Placeholder until setData replaces it; it stays if the reply matches the installed
        // version.
        mLableNewVersion.getTvSubtitle().setText("无");
        mPresenter.getversion();
        mLableNewVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onWidgetClick:");
                // No link until the server has reported a version other than this one.
                if (downloadurl == null) {
                    return;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri uri = Uri.parse(downloadurl);
                intent.setData(uri);
                startActivity(intent);
            }
        });


    }

    @Override
    public void doBusiness() {

    }



    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public String getTvToolBarTitle() {
        return getString(R.string.text_v_update);
    }


    @Override
    public void setData(VersionResp.DataBean data) {
        // Exact text comparison, not numeric order: server "1.2.0" against installed "1.1.0"
        // enables the update, and so would any other differing string.
        if (!data.getVersionno().equals(AppUtils.getAppVersionName())) {
            mLableNewVersion.getTvSubtitle().setText("V" + data.getVersionno());
            // Turns the two-character sequence backslash-n sent by the server into real line
            // breaks, so "fix a\nfix b" shows on two lines.
            data.setUpdateLog(data.getUpdateLog().replace("\\n", "\n"));
            tvUpdateLog.setText("V" + data.getVersionno() + "版本更新内容：" + "\n\n" + data.getUpdateLog());
            downloadurl = data.getDownloadurl();
            mLableNewVersion.setEnabled(true);
        } else {
            mLableNewVersion.setEnabled(false);
        }


    }


}
