/*
 * Screen for uploading one image file as a certificate attached to a task. It receives the file
 * path, task id and an optional certificate type through the Intent, registers the image with the
 * gallery, and asks for location, phone and storage permissions. It submits through
 * CertificatePresenter when the toolbar's right button is pressed. When no type arrives, the
 * presenter fetches the type list and setData shows it as tappable tags whose value becomes
 * certtype; otherwise the type picker is hidden. The text typed in etName is read at submit time
 * and sent as the description.
 */
package cn.evbetro.app.modules.taskdetail.firm_info.certificate;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.QueryCertTypeResp;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.util.LocationUtils;
import cn.evbetro.app.util.StringUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

@Route(path = "/firm/certificate",extras = 111)
public class CertificateActivity extends BaseBackActivity<CertificatePresenter> implements CertificateContract.View {

    /**
     * Local file path from the Intent; used both for the gallery registration in initView and as
     * the uploaded file on submit.
     */
    private String path;
    private String strName;

    @BindView(R.id.id_flowlayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv)
    TextView tv;

    private static final int CODE_REQUEST_PERMISSION = 2;
    private String taskId;
    /**
     * Certificate type value sent on submit. It is filled from the Intent in initData or by
     * tapping a tag in setData, and may be null when the Intent carries no type.
     */
    private String certtype = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_certificate;
    }

    @Override
    public void initData() {
        path = getIntent().getStringExtra("path");
        taskId = getIntent().getStringExtra("id");
        certtype = getIntent().getStringExtra("type");
        // The model must be set here, before initView may call queryCertType on the presenter.
        mPresenter.setCertificateModel(new CertificateModel());
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Copies the image at path into the media store and broadcasts a scan request for the
        // file; a missing file is only logged and setup continues.
        try {
            MediaStore.Images.Media.insertImage(this.getContentResolver(), path, "fff", "fff");
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        String[] permissions = new String[]
                {
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
        // If any permission is denied the screen shows a message and closes; on grant, location is
        // started through LocationUtils.
        PermissionUtils.requestPermissions(this, CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                LocationUtils.initLocation(CertificateActivity.this);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                showMsg("缺少权限~");
                finish();
            }
        });
        // A type passed in the Intent fixes the type, so the label and tag list are hidden and no
        // type query is sent.
        if(TextUtils.isEmpty(certtype)){
            mPresenter.queryCertType();
        }else {
            tv.setVisibility(View.GONE);
            mTagFlowLayout.setVisibility(View.GONE);
        }

    }


    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // isEmpty also stores the trimmed name into strName, so it must run before strName
                // is passed to insertCertificate.
                if(!isEmpty()){
                    mPresenter.insertCertificate(new File(path),taskId,certtype,strName);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public String getTvToolBarTitle() {
        return getString(R.string.text_add_desc);
    }

    @Override
    public String getTvToolBarRight() {
        return getString(R.string.text_submit);
    }

    @Override
    public void setData(List datas) {
        // Each tag is inflated from R.layout.tv and shows the item's name; datas must hold
        // QueryCertTypeResp.DataBean items, as the casts here and in the click listener assume.
        mTagFlowLayout.setAdapter(new TagAdapter<QueryCertTypeResp.DataBean>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, QueryCertTypeResp.DataBean dataBean) {
                TextView tvTag = (TextView) getLayoutInflater().inflate(R.layout.tv, mTagFlowLayout, false);
                tvTag.setText(dataBean.getItemname());
                return tvTag;
            }
        });
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                QueryCertTypeResp.DataBean dataBean = (QueryCertTypeResp.DataBean) datas.get(position);
                certtype = dataBean.getItemvalue();
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the picture library's cache directory files when the screen is destroyed.
        PictureFileUtils.deleteCacheDirFile(this);
    }

    /**
     * Returns what StringUtil.isEmpty reports for certtype, passing it a prompt string; as a side
     * effect it captures the trimmed etName text into strName.
     */
    public boolean isEmpty() {
        this.strName = etName.getText().toString().trim();
        return StringUtil.isEmpty(this, certtype, "请选择操作类型");
    }
}
