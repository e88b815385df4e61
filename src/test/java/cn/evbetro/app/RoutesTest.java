/*
 * Checks navigation through the Navigator singleton. Without a signed-in user, a protected route
 * ends on the login screen and starts nothing else. After a sign-in, each route starts its own
 * screen, which is then built from a Parcel copy of the started Intent and set up. Every route
 * goes through opens, which runs the call, waits through AppTestBase.opened for an Intent naming
 * the expected class, and lets pending replies arrive before the next route starts. Screen
 * arguments are Gson-built beans plus a photo file written to the app's external cache.
 */
package cn.evbetro.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import cn.evbetro.app.api.account.resp.DeviceListResp;
import cn.evbetro.app.api.account.resp.IndexSupervisorResp;
import cn.evbetro.app.api.account.resp.LoginResp;
import cn.evbetro.app.api.account.resp.PointListResp;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.modules.account.StoreActivity;
import cn.evbetro.app.modules.base.BrowserActivity;
import cn.evbetro.app.modules.bluetooth_printer.BluetoothActivity;
import cn.evbetro.app.modules.bluetooth_printer.PrinterActivity;
import cn.evbetro.app.modules.login.LoginActivity;
import cn.evbetro.app.modules.login.SelectRoleActivity;
import cn.evbetro.app.modules.main.MainActivity;
import cn.evbetro.app.modules.main.device.details.DeviceDetailsActivity;
import cn.evbetro.app.modules.main.device.setting.DeviceSettingActivity;
import cn.evbetro.app.modules.main.driver.trip.TripActivity;
import cn.evbetro.app.modules.main.mine.editpsd.EditPsdActivity;
import cn.evbetro.app.modules.main.mine.feedback.FeedBackActivity;
import cn.evbetro.app.modules.main.mine.version.VersionActivity;
import cn.evbetro.app.modules.main.samplHead.details.AssignDetailsActivity;
import cn.evbetro.app.modules.main.samplHead.details.edit.AssignToActivity;
import cn.evbetro.app.modules.main.samplHead.statistical.StatisticalActivity;
import cn.evbetro.app.modules.main.team_leader.car.AddCarActivity;
import cn.evbetro.app.modules.taskdetail.TaskDetailActivity;
import cn.evbetro.app.modules.taskdetail.addpoint.AddPointActivity;
import cn.evbetro.app.modules.taskdetail.cancellations.CancellationsActivity;
import cn.evbetro.app.modules.taskdetail.chooseclass.ChooseClassActivity;
import cn.evbetro.app.modules.taskdetail.data_attachments.PreviewDocumentActivity;
import cn.evbetro.app.modules.taskdetail.editsample.EditSampleActivity;
import cn.evbetro.app.modules.taskdetail.file_desc.FileDescActivity;
import cn.evbetro.app.modules.taskdetail.firm_info.certificate.CertificateActivity;
import cn.evbetro.app.modules.taskdetail.firm_info.chooseCompany.ChooseCompanyActivity;
import cn.evbetro.app.modules.taskdetail.firm_info.edit_info.EditInfoActivity;
import cn.evbetro.app.modules.taskdetail.items.SelectItemsActivity;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;
import cn.evbetro.app.modules.taskdetail.point_detail.PointDetailActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.catalog.CatalogActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.CombinationLabelActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.CombinationNameActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.PortfolioActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.proof.PositioningInfoActivity;
import cn.evbetro.app.modules.taskdetail.signexit.SignexitActivity;

import com.google.gson.Gson;
import com.gprinter.service.GpPrintService;
import com.renronex.commonlib.PhotoViewPagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Photos are decoded for real (the trip screen copies its photo to the gallery). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoutesTest extends AppTestBase {

    @Test
    public void protectedRouteWithoutUserOpensLogin() {
        // Nothing in this test signs in, so the feedback route is expected to start the login
        // screen instead of its own.
        Navigator.getInstance().toFeedBack();
        Intent[] next = new Intent[1];
        // Takes the first started Intent, whatever its target. next is a one-slot array because
        // the lambda can only assign through an effectively final reference.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // settle runs the main looper for half a second more. The null check after it shows that
        // the route did not also start the feedback screen once it had redirected.
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Every Navigator call reaches its screen, which opens with the extras its callers send. */
    @Test
    public void everyRouteOpensItsScreen() throws IOException {
        // A signed-in account must come first: without one, a protected route ends on login, as
        // the test above shows.
        Activity main = signIn("13800000101", "123456", MainActivity.class);
        Navigator nav = Navigator.getInstance();
        // Gson reads this lenient JSON (unquoted names, single quotes), and any field left out
        // keeps its default value. The status 3100 is passed again to toPointDetail below.
        TaskListResp.DataBean task = bean(TaskListResp.DataBean.class, "{id:'t2',taskcode:'RW2405002',"
                + "reportcode:'EVR2405002',saleorder_id:'SO2405002',customerid:'c2',customername:'佛山顺达电镀厂',"
                + "customeraddress:'佛山市顺德区大良工业路8号',latitude:22.84,longitude:113.25,status:3100}");
        // The description here is reused as the last argument of the catalog, label and portfolio
        // routes.
        PointListResp.DataBean point = bean(PointListResp.DataBean.class, "{id:'p1',pointname:'废水总排口',"
                + "classcode:'W01',classname:'废水',monitorfactordescription:'pH值;化学需氧量;氨氮',pointnumber:1}");
        IndexSupervisorResp.DataBean group = bean(IndexSupervisorResp.DataBean.class, "{group:{id:'g1',"
                + "groupsn:'CY-01',groupleaderId:'u102',starttime:'2024-05-20 08:00:00'},person:[{id:'gp11',"
                + "personname:'李娜',chargeperson:'Y'},{id:'gp12',personname:'张伟',chargeperson:'N'}],"
                + "taskCode:['EVR2405001'],vehicleNo:'粤A12345'}");
        // The list is copied into an ArrayList because Arrays.asList returns a fixed-size list;
        // add and remove work on the copy.
        List<itemsBean> people = new ArrayList<>(Arrays.asList(bean(itemsBean.class, "{_id:'gp11',name:'李娜',tag:'Y'}")));
        List<itemsBean> items = new ArrayList<>(Arrays.asList(bean(itemsBean.class, "{_id:'pi1',code:'W001',name:'pH值'}")));
        // Written once and shared by the photo viewer, trip and certificate routes.
        String photo = photo();

        // Routes run in order within one session. A screen that never starts fails the test at its
        // own route, because opened gives up after 15 seconds.
        opens(StoreActivity.class, nav::toStore);
        opens(SelectRoleActivity.class, () -> nav.toSelectRole(bean(LoginResp.DataBean.class,
                "{userid:'u106',realname:'孙丽',rolename:'r_cyy,r_cyzz',token:'tk'}")));
        // toIndex takes only a token string and is expected to land on the main screen again.
        opens(MainActivity.class, () -> nav.toIndex("tk"));
        opens(FeedBackActivity.class, nav::toFeedBack);
        opens(VersionActivity.class, nav::toVersion);
        opens(EditPsdActivity.class, nav::toEditPwd);
        // toLogin is expected to open the login screen even while a user is signed in.
        opens(LoginActivity.class, nav::toLogin);
        opens(PhotoViewPagerActivity.class, () -> nav.toPhotoView(new String[]{photo}, 0));
        // openUrl is the only route here that takes a starting activity; it gets the main screen
        // returned by the sign-in.
        opens(BrowserActivity.class, () -> nav.openUrl(main, "http://evbetro.example/files/", "网页"));
        opens(AssignDetailsActivity.class, () -> nav.toAssignDetails(group, new ArrayList<>()));
        opens(AssignToActivity.class, () -> nav.toAssign(group, people));
        opens(StatisticalActivity.class, nav::toStatistical);
        opens(AddCarActivity.class, () -> nav.toAddCar("g1", "2024-05-20 08:00:00"));
        opens(TripActivity.class, () -> nav.toTrip(photo, "g1", "粤A12345", "1"));
        opens(DeviceSettingActivity.class, () -> nav.toDeviceSet("d1", "便携式pH计", "DEV-001", 1000, ""));
        opens(DeviceDetailsActivity.class, () -> nav.toDeviceDetails(bean(DeviceListResp.DataBean.class,
                "{id:'d1',devicename:'便携式pH计',devicecode:'DEV-001',devicestatus:1000,status:1000}")));
        opens(TaskDetailActivity.class, () -> nav.toTaskDetail(task));
        opens(AddPointActivity.class, () -> nav.toaddPoint(task));
        // toEditPoint opens the same screen as toaddPoint, with the item list and the point as
        // extra arguments.
        opens(AddPointActivity.class, () -> nav.toEditPoint(task, items, point));
        opens(ChooseClassActivity.class, nav::chooseClass);
        opens(CancellationsActivity.class, () -> nav.cancellations(task));
        opens(SelectItemsActivity.class, () -> nav.toSelectItems(items, "p1"));
        opens(ChooseCompanyActivity.class, nav::toChooseCompany);
        opens(EditInfoActivity.class, () -> nav.toEditInfo("t2", "c2", "佛山顺达电镀厂", "佛山市顺德区大良工业路8号", "刘主任", "13900000002"));
        opens(CertificateActivity.class, () -> nav.toCertificate(photo, "t2", "1"));
        opens(PreviewDocumentActivity.class, () -> nav.toPreviewDocument("http://evbetro.example/ftp/SO2405002/notes.txt", "txt", "注意事项.txt"));
        opens(FileDescActivity.class, () -> nav.toFileDesc("", "ev1", "editDesc", "", ""));
        opens(SignexitActivity.class, () -> nav.toSignexit("t3"));
        // 3100 matches the status given to task above.
        opens(PointDetailActivity.class, () -> nav.toPointDetail(task, point, "EVR2405002", "t2", 3100, 0));
        // Three different routes (catalog, label-catalog edit and template catalog) all lead to
        // CatalogActivity.
        opens(CatalogActivity.class, () -> nav.toCatalog(task, point, "p1", items, "", "t2", point.getMonitorfactordescription()));
        opens(CatalogActivity.class, () -> nav.toEditLabelCatalog("1", "A", "p1", items, "tg1", "t2", point.getMonitorfactordescription()));
        opens(CatalogActivity.class, () -> nav.toTemplateCatalog("YES", items, "p1", "t2", point.getMonitorfactordescription()));
        opens(EditSampleActivity.class, () -> nav.toEditSample("p1", "EVR2405002-001"));
        opens(CombinationLabelActivity.class, () -> nav.toCombinationLabel("YES", "p1", "t2", point.getMonitorfactordescription()));
        opens(PortfolioActivity.class, () -> nav.toEditPortfolio("ig1", "p1", "t2", point.getMonitorfactordescription()));
        opens(CombinationNameActivity.class, () -> nav.toEditCombinationName("W001,W002", "常规水质", "ig1"));
        opens(PositioningInfoActivity.class, () -> nav.toPositioningInfo("22.9503", "113.6705"));
        // The system would bind the app's print service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GpPrintService.class),
                Robolectric.setupService(GpPrintService.class).onBind(null));
        // Must come after the binding above is registered. A bind to GpPrintService from this
        // screen or the printer screen then receives the binder returned by onBind.
        opens(BluetoothActivity.class, nav::toBluetooth);
        opens(PrinterActivity.class, nav::toPrinter);
    }

    /**
     * Runs a route, then waits until an Intent for screen is started; started Intents for other
     * classes are taken from the queue and dropped while waiting. It then builds and sets up that
     * activity from a Parcel copy of the Intent, and settles for half a second so the screen's
     * replies arrive before the next route runs.
     */
    private void opens(Class<? extends Activity> screen, Runnable navigation) {
        navigation.run();
        opened(screen);
        settle();
    }

    /**
     * A new Gson on each call; its default lenient reading accepts the single-quoted,
     * unquoted-name JSON used in this test.
     */
    private static <T> T bean(Class<T> type, String json) {
        return new Gson().fromJson(json, type);
    }

    /** A picture the camera would have taken. */
    private String photo() throws IOException {
        // Overwrites photo.png in the external cache directory on each call. The routes are handed
        // the plain file path, not a content URI.
        File file = new File(app.getExternalCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOQq7hDEmIY1TCqYfhqAAD2K3IQoxHK0gAAAABJRU5ErkJggg=="));
        }
        return file.getPath();
    }
}
