/*
 * Downloads one attachment into a folder on external storage and shows it. PDFs render in an
 * in-screen viewer, and other types are handed to another app. initData reads the URL, type and
 * name from the launch intent. initView asks for storage permissions, and once they are granted
 * and the storage checks pass, loadData reuses an existing copy or downloads one. Both paths end
 * in onResult, whose message string selects display or the handoff. The download is tagged with
 * this activity so onDestroy can cancel it.
 */
package cn.evbetro.app.modules.taskdetail.data_attachments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.util.FileUtils;
import cn.evbetro.app.util.SdUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@Route(path = "/taskdetail/previewdocument", extras = 111)
public class PreviewDocumentActivity extends BaseBackActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    private static final String TAG = "PreviewDocumentActivity";
    @BindView(R.id.pdfView)
    PDFView mPdfView;
    String downLoadUrl;
    String fileType;
    String mFilename;
    String loadPathDir;
    private static final int CODE_REQUEST_PERMISSION=20;

    @Override
    public int bindLayout() {
        return R.layout.activity_preview_document;
    }

    @Override
    public void initData() {
        downLoadUrl=getIntent().getStringExtra("path");
        fileType=getIntent().getStringExtra("filetype");
        mFilename=getIntent().getStringExtra("name");
        // Downloads and the existence check both use the "cyzj" folder at the root of external
        // storage.
        loadPathDir=  (Environment.getExternalStorageDirectory()+"/cyzj");
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        SdUtils.ExistSDCard();
        String[] permissions=new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //调用请求权限
        PermissionUtils.requestPermissions(PreviewDocumentActivity.this, CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                Log.i(TAG, "是否存在sd卡:" + SdUtils.ExistSDCard() + "SD卡剩余空间:" + SdUtils.getSDFreeSize() + "MB");
                // The download starts only when the card is present and reports at least 500 free
                // (megabytes, per the log text). Otherwise a message is shown and nothing loads.
                if (!SdUtils.ExistSDCard()){
                    showMsg("未发现SD卡,无法下载附件!");
                }else if (SdUtils.getSDFreeSize()<500){
                    showMsg("SD卡容量不足,请清理和重试!");
                }else{
                    loadData();
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                showMsg("请开权限");
            }
        });

    }

    private void loadData() {
        // The file name comes from the intent, so it must resolve inside the download folder
        // before it is used as a path.
        if (!isInsideLoadDir(mFilename)) {
            onResult("下载失败");
            return;
        }
        FileUtils fileUtils = new FileUtils();
        // An existing file of that name in the folder is reused and goes straight to the
        // completion path without a network request.
        if(fileUtils.isFileExist(mFilename, "cyzj")) {
            onResult("下载完成");
        } else {
            // The callback writes the response to loadPathDir under mFilename, the same location
            // display later reads.
            OkHttpUtils.get(downLoadUrl).tag(this)
                    .execute(new DownloadFileCallBack(loadPathDir,  mFilename));
        }
    }

    private boolean isInsideLoadDir(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            // Canonical paths resolve "..", "." and symbolic links, so the prefix test compares
            // real locations.
            File base = new File(loadPathDir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            // For base /s/cyzj, "a.pdf" gives /s/cyzj/a.pdf and passes, while "../a.pdf" gives
            // /s/a.pdf and fails. The trailing separator also rejects the folder itself (name ".")
            // and a sibling such as /s/cyzj2/a.pdf.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public String getTvToolBarTitle() { return "预览附件"; }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any download still tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Reads fileDir/mFilename. The viewer opens at page 0, and this activity receives the
     * page-change, load and page-error callbacks.
     */
    private void display(String fileDir, boolean jumpToFirstPage) {
        File file= new File(fileDir,mFilename);
        mPdfView.fromFile(file)
                .defaultPage(0)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10) // in dp
                .onPageError(this)
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }


    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPageError(int page, Throwable t) {
        showMsg("第" + page + "页文件有误");
    }
    public void onResult(String msg){
        // Dispatches on the exact message text passed by loadData and the download callback, so
        // those strings must match these labels.
        switch (msg){
            case "下载完成":
            Log.i(TAG, "onResult: "+loadPathDir+ "/"+mFilename);
            // Only the lower-case type "pdf" renders in place. Other types go to the system
            // content picker with a MIME type chosen from the extension, and unlisted types get no
            // type set.
            if (fileType.equals("pdf")){
                Log.i(TAG, "loadData1: pdf");
                //显示在pdf的view里面
                mPdfView.setVisibility(View.VISIBLE);
                //进入后直接显示第一页的pdf文件
                display(loadPathDir, false);
            }else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                if (fileType.equals("doc") ||fileType.equals("docx") ){
                    //application/msword doc
                    intent.setType("application/msword");
                }else if (fileType.equals("xls") ||fileType.equals("xlsx")){
                    //application/vnd.ms-excel xls
                    intent.setType("application/vnd.ms-excel");
                }else if (fileType.equals("txt")){
                    intent.setType("text/plain");
                }
                // Request code 1 is the one onActivityResult checks before opening the picked
                // content.
                startActivityForResult(intent, 1);
            }
            break;
            case "下载失败":
                mPdfView.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with request code 1 continues, passing the returned URI to
        // openFile.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Uri uri = data.getData();
                openFile(this, uri);
            }
        }
    }

    public void openFile(Context context, Uri uri) {
        try {
            Intent intent = new Intent();
            // NEW_TASK allows starting from whatever context is passed in. If no app can view the
            // URI, the ActivityNotFoundException is caught and a toast is shown instead.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            context.startActivity(intent);
            Intent.createChooser(intent, "请选择对应的软件打开该附件！");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "sorry附件不能打开，请下载相关软件！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 定义文件下载回调
     */
    private class DownloadFileCallBack extends FileCallback {

        public DownloadFileCallBack(String destFileDir, String destFileName) {
            // Hands the directory and file name to the library's FileCallback, which saves the
            // download there.
            super(destFileDir, destFileName);
        }

        @Override
        public void onBefore(BaseRequest request) {
            super.onBefore(request);

        }

        @Override
        public void onResponse(boolean isFromCache, File file, Request request, @Nullable Response response) {
            Log.i(TAG, "onResponse: 下载完成");
            // Success goes through onResult, just as an already-present file does.
            onResult("下载完成");
        }

        @Override
        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            super.downloadProgress(currentSize, totalSize, progress, networkSpeed);

        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // A failed download takes the failure branch, which hides the PDF viewer.
            onResult("下载失败");
            mPdfView.setVisibility(View.GONE);
        }
    }
}
