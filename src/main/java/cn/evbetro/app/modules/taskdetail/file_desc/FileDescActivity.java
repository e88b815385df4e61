/*
 * Lets the user write a remark of up to 50 characters for a captured file or an existing entry and
 * submit it. The "tag" extra picks the mode. "editDesc" treats the "path" extra as the current
 * remark and submits through setRemark. A missing or empty tag submits the file at path with the
 * "status" extra through taskCycle. Any other tag loads the evidence type list into a tag row and
 * submits through evidenceInsert with the key of the last tapped tag. Location-related permissions
 * are requested on open; location lookup starts once they are granted, and the screen closes on a
 * refusal.
 */
package cn.evbetro.app.modules.taskdetail.file_desc;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.EvidenceTypeResp;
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

@Route(path = "/file/desc", extras = 111)
public class FileDescActivity extends BaseBackActivity<FileDescPresenter> implements FileDescContract.View{

    /**
     * Maximum remark length, enforced by the watcher below.
     */
    private static final int MAX_NUM=50;
    //请求相关权限
    private static final int CODE_REQUEST_PERMISSION = 2;
    private static final String TAG = "dd";
    private String path;
    @BindView(R.id.iv_picture)
    ImageView picture;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.tv)
    TextView tv;

    private String id;
    private String status;
    private String tag;
    /**
     * Starts empty, so evidenceInsert sends an empty evidence type unless a tag has been tapped.
     */
    private String evidencetype="";
    /**
     * Compared with "1" here and passed on to the model, where "2" switches to another source of
     * coordinates. It must not be null, since initView calls equals on it.
     */
    private String mediaOptions;


    @Override
    public int bindLayout() {
        return R.layout.activity_file_desc;
    }

    @Override
    public void initData() {
        path = getIntent().getStringExtra("path");
        id = getIntent().getStringExtra("id");
        tag = getIntent().getStringExtra("tag");
        status=getIntent().getStringExtra("status");
        mediaOptions=getIntent().getStringExtra("mediaOptions");
        mPresenter.setFileDescModel(new FileDescModel());
    }

    //输入框 监听
    TextWatcher watcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trimming inside afterTextChanged calls the watcher again with the shortened text.
            // For example, pasting 60 characters leaves 50 and shows 0 remaining.
            if (editable.length() > MAX_NUM) {
                //超出最大长度后的处理
                editable.delete(MAX_NUM, editable.length());
            }
            int remaining=MAX_NUM-editable.length();


            tvNumber.setText("剩余输入字数  "+String.valueOf(remaining));
        }
    };

    @Override
    public void initView(Bundle savedInstanceState, View view) {

        Log.i(TAG, "initView: "+path);

        // Only a "jpeg" extension with mediaOptions "1" is added to the device's image store and
        // announced to the media scanner. A missing file is only printed.
        if (mediaOptions.equals("1")&&StringUtil.getExtensionName(path).equals("jpeg")){

            //添加图片进系统数据库
            try {
                File f=new File(path);
                MediaStore.Images.Media.insertImage(getContentResolver(), path, f.getName(), "fff");
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }

        // An empty path, or the remark text in editDesc mode, shows no preview.
        if (path.length()>0&&!"editDesc".equals(tag)){

            Bitmap bm = BitmapFactory.decodeFile(path);
            picture.setImageBitmap(bm);
            picture.setVisibility(View.VISIBLE);

        }
//         权限处理
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // Granting the permissions starts location setup and a geocode lookup. A refusal shows a
        // message and closes the screen.
        PermissionUtils.requestPermissions(this, CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {

            @Override
            public void onPermissionGranted() {

                //初始化
                LocationUtils.initLocation(FileDescActivity.this);
                //获取地理位置
                LocationUtils geocodeSearch=new LocationUtils();
                geocodeSearch.geocode(FileDescActivity.this);

            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                showMsg("缺少权限~");
                finish();
            }
        });



        //监听输入字数变化
        etRemark.addTextChangedListener(watcher);
        // The watcher is attached before this setText, so a prefilled remark over 50 characters is
        // cut to 50 and the counter is set at once.
        if ("editDesc".equals(tag)){
            Log.i(TAG, "initData: "+path);
            etRemark.setText(path);
        }

        // A null tag also lands in the else branch, hiding the tag row and its label.
        if (!TextUtils.isEmpty(tag)&&!tag.equals("editDesc")){
            mPresenter.evidenceType();

        }else {
            //如果没有标签
            mTagFlowLayout.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);

        }
    }

    @Override
    public void doBusiness() {

    }
    @OnClick({R.id.tv_toolbar_right, R.id.iv_picture})
    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_picture:
                // Opens the image viewer on a one-element array, starting at index 0.
                Navigator.getInstance().toPhotoView(new String[]{path}, 0);
                break;
            case R.id.tv_toolbar_right:

                //编辑描述
                if ("editDesc".equals(tag)) {
                    // In this mode id identifies the entry whose remark is replaced.
                    mPresenter.setRemark(id,etRemark.getText().toString().trim());
                }
                else if (TextUtils.isEmpty(tag)) {

                    // status is passed as the status code. The model decides from it whether the
                    // file and location are sent.
                    mPresenter.taskCycle(new File(path),id,status,etRemark.getText().toString().trim(), mediaOptions);

                }
                //插入附件
                else {

                    // evidencetype is the key of the last tapped tag, or empty if none was tapped.
                    mPresenter.evidenceInsert(new File(path),id,evidencetype,etRemark.getText().toString().trim(), mediaOptions);

                }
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

    /**
     * Activity销毁时，删除资源文件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picture library's cache directory when the screen is destroyed.
        PictureFileUtils.deleteCacheDirFile(this);
    }

    @Override
    public void setStatus(int status) {

    }

    @Override
    public void setCheckcount(int checkcount, String checktype) {

    }

    @Override
    public void setData(final List datas) {
        //适配器
        mTagFlowLayout.setAdapter(new TagAdapter<EvidenceTypeResp.DataBean>(datas)
        {
            @Override
            public View getView(FlowLayout parent, int position, EvidenceTypeResp.DataBean evidenceType)
            {

                TextView tvTag = (TextView) getLayoutInflater().inflate(R.layout.tv,
                        mTagFlowLayout, false);
                tvTag.setText(evidenceType.getValue());
                return tvTag;

            }
        });

        //获取type
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // datas is the same list given to the adapter, so position indexes it directly.
                EvidenceTypeResp.DataBean dataBean = (EvidenceTypeResp.DataBean) datas.get(position);
                evidencetype=dataBean.getKey();

                return true;
            }
        });

    }
}
