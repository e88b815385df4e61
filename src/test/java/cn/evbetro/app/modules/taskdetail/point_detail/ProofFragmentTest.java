/*
 * Robolectric tests of the evidence tab of a point's detail screen, run on the PointDetailActivity
 * from openPoint, with rows found by their text. One test follows an evidence row's picture, place
 * and description views into the screens they open. Another adds a photo, a video and a recording
 * through add, which taps the tab button and any sheet item, hands back a cache file as the picked
 * result and picks a type. The last replaces the presenter's data source by reflection to check
 * paging.
 */
package cn.evbetro.app.modules.taskdetail.point_detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.EvidenceListResp;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.taskdetail.file_desc.FileDescActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.proof.PositioningInfoActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.proof.ProofFragment;
import cn.evbetro.app.modules.taskdetail.point_detail.proof.ProofPresenter;

import com.google.gson.Gson;
import com.renronex.commonlib.PhotoViewPagerActivity;

import io.reactivex.Observable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProofFragmentTest extends PointTestBase {

    @Test
    public void evidenceRowOpensPictureAndPlaceAndEditsItsDescription() {
        PointDetailActivity a = openPoint(P3, 3110, 0);
        View r = row(a, "采样前现场照片");
        assertEquals("张伟   采集样品-记录图片", ((TextView) r.findViewById(R.id.tv_title)).getText().toString());
        // The view with id tv_deleteflag shows the fix in degrees, minutes and seconds, and the
        // same view is clicked below to open the place screen.
        assertEquals("22°57'1.08\"N,113°40'13.80\"E", ((TextView) r.findViewById(R.id.tv_deleteflag)).getText().toString());
        fab(tab(a, 1), 0);   // viewing needs no sign-in, adding does
        assertTrue(shows(a, "当前任务未签到，请签到后操作"));
        r.findViewById(R.id.iv_picture).performClick();
        assertTrue(opened(PhotoViewPagerActivity.class).getIntent().getStringArrayExtra("photos")[0].endsWith("evidence/blue.png"));
        r.findViewById(R.id.tv_deleteflag).performClick();
        Intent place = opened(PositioningInfoActivity.class).getIntent();
        // The place screen gets decimal degrees as a string: 22° 57' 1.08" is 22 + 57/60 +
        // 1.08/3600 = 22.9503.
        assertEquals("22.9503", place.getStringExtra("latitude"));
        Robolectric.buildActivity(PositioningInfoActivity.class, place).setup().pause().stop().destroy();   // the place screen is left again
        r.findViewById(R.id.tv_remark).performClick();
        FileDescActivity f = opened(FileDescActivity.class);
        EditText remark = f.findViewById(R.id.et_remark);
        assertEquals("采样前现场照片", remark.getText().toString());
        remark.setText("封样前照片");
        toolbar(f);
        // Finding the row by its new text is the check that the edit saved from the toolbar
        // reached the list.
        row(a, "封样前照片");
    }

    /** Adds evidence through the tab's button (and sheet item), answering the album or recorder with a file. */
    private void add(PointDetailActivity a, int button, String sheet, byte[] content, String type) throws Exception {
        fab(tab(a, 1), button);
        if (sheet != null) {
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sheet);
        }
        Intent pick = started();
        // The button index also picks the file name: 0 gives m.png, 1 gives m.amr and 2 gives
        // m.mp4, matching how the test below uses the photo, recording and video buttons.
        File file = new File(app.getCacheDir(), "m." + new String[]{"png", "amr", "mp4"}[button]);
        Files.write(file.toPath(), content);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        FileDescActivity f = opened(FileDescActivity.class);
        // The evidence type is chosen by its text, and the new row's title then joins it with the
        // kind, as in 封装样品-记录图片.
        tap(f.getWindow().getDecorView(), type);
        toolbar(f);
    }

    @Test
    public void addPhotoVideoAndRecordingThenPlayThem() throws Exception {
        PointDetailActivity a = openPoint(P3, 3110, 1);
        row(a, "采样前现场照片");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Only the photo gets a real image, an 8×8 PNG; the video gets a few plain bytes and the
        // recording only the AMR file header.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        add(a, 0, "去相册选择", png.toByteArray(), "封装样品");
        row(a, "封装样品-记录图片");
        add(a, 2, "去相册选择", "mp4".getBytes(), "检查排放口");
        row(a, "检查排放口-记录视频").findViewById(R.id.ibtn_play).performClick();
        assertEquals("video/*", started().getType());
        add(a, 1, null, "#!AMR\n".getBytes(), "检查工况");
        row(a, "检查工况-记录语音").findViewById(R.id.rl_audio).performClick();
        Intent play = started();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertTrue(play.getData().toString().endsWith(".amr"));
    }

    @Test
    public void loadMoreAddsOnlyTheNextPage() throws Exception {
        PointDetailActivity a = openPoint(P3, 3110, 1);
        row(a, "采样前现场照片");
        ProofFragment proof = (ProofFragment) a.getSupportFragmentManager().getFragments().get(1);
        Field presenter = BaseFragment.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        ((ProofPresenter) presenter.get(proof)).setProofModel((id, page) -> Observable.just(page(page == 1 ? 15 : 2)));
        proof.onRefresh(null);
        proof.onLoadmore(null);
        // 15 rows from the refresh plus 2 from the next page gives 17, so the refresh replaced the
        // rows shown before and load-more appended without repeating page 1.
        assertEquals(17, ((RecyclerView) proof.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    private static EvidenceListResp page(int rows) {
        StringBuilder json = new StringBuilder("{code:1,data:[");
        for (int i = 0; i < rows; i++) {
            // The comma goes before every object but the first, so two rows give
            // [{id:e0,...},{id:e1,...}].
            json.append(i > 0 ? ",{id:e" : "{id:e").append(i).append(",evidenceclass:'4103',evidencetype:'4081',creator:张伟,"
                    + "latitude:'22.9',longitude:'113.6',downloadurl:'a.amr'}");
        }
        // Gson's fromJson reads leniently, so unquoted names and values such as creator:张伟 still
        // parse.
        return new Gson().fromJson(json.append("]}").toString(), EvidenceListResp.class);
    }
}
