/*
 * Fills the user's "mine" page and handles taps on its items. Initial data comes from three
 * places: name and role from the account and store singletons, support company, WeChat and phone
 * from SPUtils keys, and the app version. onWidgetClick routes each bound view id to one of these
 * actions: navigation, a logout confirmation, copying the WeChat id to the clipboard, or a phone
 * call gated by the CALL_PHONE permission. ButterKnife binds both the views and the click ids, so
 * each id listed in @OnClick has a matching case in the switch.
 */
package cn.evbetro.app.modules.main.mine;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.http.Store;
import cn.evbetro.app.modules.account.AccountManager;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.login.bean.User;
import cn.evbetro.app.util.DialogHelper;
import cn.evbetro.app.util.StringUtil;
import cn.evbetro.app.view.LableBarView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 我的管理fragment
 */
public class MineFragment extends BaseFragment {
    private static final String TAG = MineFragment.class.getSimpleName();

    @BindView(R.id.gsLab)
    TextView tvGsLab;

    @BindView(R.id.wxLab)
    TextView tvWxLab;

    @BindView(R.id.dhLab)
    TextView tvDhLab;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;
    @BindView(R.id.tv_duty_name)
    TextView tvDutyName;
    @BindView(R.id.ITEM_MD_VERSION_UPDAT)
    LableBarView mLableVersion;


    @Override
    public int bindLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        // Name and role are only filled when a user is signed in. Otherwise both labels keep the
        // text from the layout.
        User currentUser = AccountManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            tvUserNick.setText(currentUser.getRealname());
            tvDutyName.setText(StringUtil.getRole(Store.getInstance().getROLENAME()));
        }
        tvGsLab.setText("技术支持：" + SPUtils.getInstance().getString("cscompanyname"));
        // The opening font tag goes into the format argument, while the closing tag is appended
        // after the whole formatted string. The green colour therefore runs from the inserted
        // WeChat value to the end of the resource text. The phone label below is built the same
        // way with csphone.
        tvWxLab.setText(Html.fromHtml(getString(R.string.text_is_weixin, "<font color='#00c272'>" + SPUtils.getInstance().getString("cswechat")) + "</font>"));
        tvDhLab.setText(Html.fromHtml(getString(R.string.text_is_phone, "<font color='#00c272'>" + SPUtils.getInstance().getString("csphone")) + "</font>"));

        // The version is shown with a V prefix, so a version name of 1.2.0 appears as V1.2.0.
        mLableVersion.setSubTitle("V" + AppUtils.getAppVersionName());
    }


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        tvTitle.setText(getString(R.string.text_tab_mine));
    }

    @Override
    public void doBusiness() {

    }

    @OnClick({R.id.ITEM_MD_COMBINATION, R.id.ITEM_MD_PASSWORD
            , R.id.ITEM_MD_VERSION_UPDAT, R.id.ITEM_MD_FEEDBACK
            , R.id.ITEM_MD_LOGOUT, R.id.dhLab, R.id.wxLab
    })
    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ITEM_MD_FEEDBACK: {
                //意见反馈
                Navigator.getInstance().toFeedBack();
            }
            break;
            case R.id.ITEM_MD_LOGOUT: {
                //退出登录
                DialogHelper.createConfirm(getActivity(), getString(R.string.text_log_out), new DialogHelper.OnConfirmlistener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onAccept() {
                        // Logout only runs if a user is still signed in. It clears the stored role
                        // name so it does not carry over to the next account, opens the login
                        // screen, and then finishes this screen.
                        User currentUser = AccountManager.getInstance().getCurrentUser();
                        if (currentUser != null) {
                            AccountManager.getInstance().logout();
                            Store.getInstance().setROLENAME("");
                            Navigator.getInstance().toLogin();
                            finish();
                        }
                    }
                }).show();
            }
            break;
            case R.id.ITEM_MD_PASSWORD: {
                //编辑密码
                Navigator.getInstance().toEditPwd();
            }
            break;
            case R.id.ITEM_MD_VERSION_UPDAT: {
               //跳转到版本更新页
                Navigator.getInstance().toVersion();

            }
            break;
            case R.id.ITEM_MD_COMBINATION: {
                //二维码
                Navigator.getInstance().toCombinationLabel("NO", "", "" ,"");
            }
            break;
            case R.id.wxLab: {
                // Copies the stored cswechat value as plain text under the clip label "Label",
                // then shows a short toast.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                ClipData clipData = ClipData.newPlainText("Label", SPUtils.getInstance().getString("cswechat"));
                clipboard.setPrimaryClip(clipData);
                ToastUtils.showShort("复制成功,请前往微信添加好友咨询");
            }
            break;
            case R.id.dhLab: {
                String[] permissions = {
                        Manifest.permission.CALL_PHONE
                };
                // Calling needs CALL_PHONE, so the confirm dialog only appears once the permission
                // is granted, and a denial does nothing. The dialog shows csname and csphone
                // joined by a colon, and accepting it dials csphone.
                PermissionUtils.requestPermissions(getActivity(), CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        DialogHelper.createConfirm(getActivity(), SPUtils.getInstance().getString("csname") + ":" + SPUtils.getInstance().getString("csphone"), new DialogHelper.OnConfirmlistener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onAccept() {
                                PhoneUtils.call(SPUtils.getInstance().getString("csphone"));
                            }
                        }).show();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {

                    }
                });

            }
            break;
        }
    }

    /**
     * Request code handed to PermissionUtils with the CALL_PHONE request.
     */
    private final int CODE_REQUEST_PERMISSION = 2;

    /**
     * Holds a menu entry's view id, drawable resource id and title, each set once through the
     * constructor.
     */
    private static class MenuItem {
        public int id;
        @DrawableRes
        public int resId;
        public String title;

        public MenuItem(int id, int resId, String title) {
            this.id = id;
            this.resId = resId;
            this.title = title;
        }
    }
}
