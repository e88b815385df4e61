/*
 * Collects a mileage reading for a trip photo and submits it as either a trip start or a trip end.
 * The caller passes a photo path, an id, an optional vehicle number and a media option as intent
 * extras. initData reads these extras and gives the presenter a TripModel; this must happen before
 * any submit. initView adds the photo to the media store and requests location, phone-state and
 * storage permissions, and location starts only in the granted callback. On submit, coordinates
 * and address are read from LocationUtils static fields, and a non-empty vehicleno selects
 * startTrip while an empty or missing one selects endTrip.
 */
package cn.evbetro.app.modules.main.driver.trip;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.util.LocationUtils;
import cn.evbetro.app.util.StringUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileNotFoundException;

@Route(path = "/driver/trip", extras = 111)
public class TripActivity extends BaseBackActivity<TripPresenter> implements TripContract.View {

    @BindView(R.id.et_trip)
    EditText etTrip;
    private static final int CODE_REQUEST_PERMISSION = 2;
    /**
     * Filled once from intent extras in initData and never changed afterwards. Whether vehicleno
     * is empty decides start versus end on each submit.
     */
    private String path,id,vehicleno,mediaOptions;
    private String mileage;

    @Override
    public int bindLayout() {
        return R.layout.activity_trip;
    }

    @Override
    public void initData() {
        path=getIntent().getStringExtra("path");
        id=getIntent().getStringExtra("id");
        vehicleno=getIntent().getStringExtra("vehicleno");
        mediaOptions=getIntent().getStringExtra("mediaOptions");
        // The presenter has no model until this call, so both startTrip and endTrip depend on
        // initData running first.
        mPresenter.setTripModel(new TripModel());
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        try {
            // insertImage copies the file at path into the media store. A missing file raises
            // FileNotFoundException, which is only logged, so the permission request below still
            // runs and the screen stays usable.
            MediaStore.Images.Media.insertImage(getContentResolver(), path, "fff", "fff");
            // 最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissions(this, CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                LocationUtils.initLocation(TripActivity.this);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                showMsg("缺少权限~");
                // On denial the screen closes, so no submit can happen unless initLocation ran in
                // the granted branch.
                finish();
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // isEmpty fills mileage, so it must run before mileage is passed on. Blank input
                // submits nothing.
                if(!isEmpty()){
                    // Longitude and latitude are turned into strings by concatenation at the
                    // moment of the click, so they carry whatever LocationUtils holds then. The
                    // end branch also stamps the current time with TimeUtils.millis2String in its
                    // default format.
                    if(!TextUtils.isEmpty(vehicleno)){
                        //开始行程
                        mPresenter.startTrip(new File(path),id,mileage,LocationUtils.longitude+"",LocationUtils.latitude+"", LocationUtils.address,vehicleno,mediaOptions);
                    }else{
                        //结束行程
                        mPresenter.endTrip(new File(path),id,mileage, TimeUtils.millis2String(TimeUtils.getNowMills()),LocationUtils.longitude+"",LocationUtils.latitude+"",LocationUtils.address,mediaOptions);
                    }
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
     * 删除缓存目录中的文件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PictureFileUtils.deleteCacheDirFile(TripActivity.this);
    }

    /**
     * Side effect: stores the trimmed text in mileage. Returns true when that text counts as
     * empty.
     */
    public boolean isEmpty() {
        mileage = etTrip.getText().toString().trim();
        return StringUtil.isEmpty(this, mileage, "请输入里程数");
    }
}
