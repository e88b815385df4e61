/*
 * Covers the detail's company tab and its attachments. It edits the company details using a
 * company chosen from a searchable list, opens attachments as photos or previewed documents, and
 * uploads a certificate photo. After each change it checks that the detail header, the company tab
 * and the stored task agree.
 */
package cn.evbetro.app.modules.taskdetail;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.modules.taskdetail.data_attachments.DataAttachmentsFragment;
import cn.evbetro.app.modules.taskdetail.data_attachments.PreviewDocumentActivity;
import cn.evbetro.app.modules.taskdetail.firm_info.FirmInfoFragment;
import cn.evbetro.app.modules.taskdetail.firm_info.certificate.CertificateActivity;
import cn.evbetro.app.modules.taskdetail.firm_info.chooseCompany.ChooseCompanyActivity;
import cn.evbetro.app.modules.taskdetail.firm_info.edit_info.EditInfoActivity;

import com.blankj.utilcode.util.SPUtils;
import com.renronex.commonlib.PhotoViewPagerActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FirmInfoTest extends TaskDetailTestBase {

    @Test
    public void companyIsEditedWithOneChosenFromTheList() {
        TaskDetailActivity a = openTask("t2");
        View firm = view(a, FirmInfoFragment.class);
        assertEquals("联系人：刘主任", text(firm, R.id.tv_companydContact));
        firm.findViewById(R.id.ll_firm_info).performClick();
        EditInfoActivity edit = opened(EditInfoActivity.class);
        assertEquals("佛山顺达电镀厂", text(edit, R.id.et_companyName));

        edit.findViewById(R.id.iv_choose).performClick();
        ChooseCompanyActivity choose = opened(ChooseCompanyActivity.class);
        RecyclerView rv = choose.findViewById(R.id.recyclerview);
        // The company list starts with five rows. Enter on an empty search box is refused with a
        // message, and 白云 then narrows the list to one.
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        EditText search = choose.findViewById(R.id.et_search);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(shows(choose, "输入框为空，请输入"));
        search.setText("白云");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Choosing a company finishes the picker and fills the edit form from that company, the
        // contact field included.
        row(rv, 0).performClick();
        assertTrue(choose.isFinishing());
        assertEquals("林站长", text(edit, R.id.et_companydContact));

        // Saving asks for confirmation, and the edit screen finishes only after accept answers the
        // dialog.
        edit.findViewById(R.id.tv_toolbar_right).performClick();
        accept();
        waitFor(edit::isFinishing);
        // The new name must reach three places: the company tab, the detail header and the task
        // held by the app.
        assertEquals("被测单位：广州白云污水处理厂", text(firm, R.id.tv_companyName));
        assertEquals("广州白云污水处理厂", text(a, R.id.tv_customer_name));
        assertEquals("广州白云污水处理厂", task("t2").getCustomername());
    }

    @Test
    public void attachmentsOpenInThePhotoViewerOrArePreviewed() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage is mounted with space registered, so the document can be written under
        // cyzj on that storage.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 1000000, 1000000);
        TaskDetailActivity a = openTask("t2");
        RecyclerView rv = list(a, DataAttachmentsFragment.class);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("厂区平面图.png", text(row(rv, 1), R.id.tv_filename));
        // without the attachment base URL of the sign-in nothing opens
        SPUtils.getInstance().put("ftpurl", "");
        row(rv, 1).performClick();
        assertTrue(shows(a, "请重新登录，再重试"));
        SPUtils.getInstance().put("ftpurl", "http://evbetro.example/ftp/");
        row(rv, 1).performClick();
        Intent photo = started(PhotoViewPagerActivity.class);
        // The photo URL is ftpurl followed directly by SO2405002/site.png.
        assertArrayEquals(new String[]{"http://evbetro.example/ftp/SO2405002/site.png"}, photo.getStringArrayExtra("photos"));

        // Row 0 is the PDF. Rather than going to the photo viewer, it opens
        // PreviewDocumentActivity, which shows pdfView once the file is on disk.
        row(rv, 0).performClick();
        PreviewDocumentActivity preview = opened(PreviewDocumentActivity.class);
        File pdf = new File(Environment.getExternalStorageDirectory(), "cyzj/采样方案.pdf");
        waitFor(() -> preview.findViewById(R.id.pdfView).getVisibility() == View.VISIBLE);
        assertTrue(pdf.length() > 0);
    }

    /**
     * Native graphics mode lets the certificate photo's bitmap operations run on real pixel data.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void certificateNeedsItsTypeAndIsUploaded() throws Exception {
        TaskDetailActivity a = openTask("t2");
        // The certificate screen opens over the t2 detail, with the photo's path and the task id.
        Navigator.getInstance().toCertificate(photo("licence.png").getPath(), "t2", "");
        CertificateActivity c = opened(CertificateActivity.class);
        // The type is checked first, and the tags load asynchronously before one can be tapped.
        c.findViewById(R.id.tv_toolbar_right).performClick();
        assertTrue(shows(c, "请选择操作类型"));
        waitFor(() -> find(c.findViewById(R.id.id_flowlayout), "排污许可证") != null);
        tap(c.findViewById(R.id.id_flowlayout), "排污许可证");
        ((EditText) c.findViewById(R.id.et_name)).setText("排污许可证副本");
        c.findViewById(R.id.tv_toolbar_right).performClick();
        waitFor(() -> c.isFinishing() && shows(c, "上传成功"));
        // The header is read only after settled, so any refresh set off by the upload has run
        // first.
        settled();
        // the upload leaves the company shown by the detail as it was
        assertEquals("被测单位：佛山顺达电镀厂", text(view(a, FirmInfoFragment.class), R.id.tv_companyName));
        assertEquals("佛山顺达电镀厂", text(a, R.id.tv_customer_name));
        assertEquals("佛山市顺德区大良工业路8号", text(a, R.id.tv_customera_ddress));
    }
}
