/*
 * Checks the paging rules of list presenters against fakes instead of the server. reply() serves
 * each page with as many empty rows as pages gives for it, records each query in asked, and fails
 * every request with the failure message when one is set. view() builds proxy views that write the
 * paging calls into shown. The tests then compare those calls and the requested page indexes with
 * the expected ones. bothLists() covers the two task lists and deviceLists() the three device
 * lists.
 */
package cn.evbetro.app.modules.main.task;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.account.resp.DeviceListResp;
import cn.evbetro.app.api.account.resp.IndexSamplerResp;
import cn.evbetro.app.api.account.resp.RecordResp;
import cn.evbetro.app.api.account.resp.ReturnListResp;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.main.device.DeviceManageContract;
import cn.evbetro.app.modules.main.device.DeviceManagePresenter;
import cn.evbetro.app.modules.main.device.details.DeviceDetailsContract;
import cn.evbetro.app.modules.main.device.details.DeviceDetailsPresenter;
import cn.evbetro.app.modules.main.device.give_back.DeviceGiveBackContract;
import cn.evbetro.app.modules.main.device.give_back.DeviceGiveBackPresenter;
import cn.evbetro.app.modules.main.home.order.TaskOrderContract;
import cn.evbetro.app.modules.main.home.order.TaskOrderPresenter;

import com.google.gson.Gson;

import io.reactivex.Observable;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/**
 * The paging rules of both task lists (the sampler's list and the lists by status), with a
 * server that has the given number of rows per page: pages of 15, a shorter page ends paging, an
 * empty first page shows the empty state, a failure shows why; a failed load-more, in these and
 * the device lists, is asked for again.
 */
public class ListPagingTest extends AppTestBase {

    /** What the list showed (the calls the rules decide). */
    private final List<String> shown = new ArrayList<>();
    /**
     * The queries the fakes received, in order. Each one holds at least pageIndex.
     */
    private final List<Map<String, String>> asked = new ArrayList<>();
    /**
     * Rows per page: pages[0] is page 1. Any page past the end of the array comes back empty.
     */
    private int[] pages;
    /**
     * When this is non-null, every reply fails with this text as the exception message.
     */
    private String failure;

    private <V> V view(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, m, args) -> {
            if (Arrays.asList("setData", "addData", "setNoMore", "showEmptyView", "showErrorView", "showMsg").contains(m.getName())) {
                // A List argument is logged by its size and any other argument as itself. For
                // example, setData with 15 rows gives "setData(15)" and showEmptyView() gives
                // "showEmptyView()".
                shown.add(m.getName() + "(" + (args == null ? "" : args[0] instanceof List ? ((List<?>) args[0]).size() : args[0]) + ")");
            }
            // Every view method, recorded or not, returns null.
            return null;
        }));
    }

    private <T> Observable<T> reply(Map<String, String> query, Class<T> type) {
        asked.add(query);
        if (failure != null) {
            return Observable.error(new Exception(failure));
        }
        int page = Integer.parseInt(query.get("pageIndex"));
        StringBuilder rows = new StringBuilder("[");
        // With pages {15} and page 2, the bound check ends the loop at once, so the reply is "[]".
        for (int i = 0; page <= pages.length && i < pages[page - 1]; i++) {
            rows.append(i == 0 ? "{}" : ",{}");
        }
        // The sampler's response nests its rows under taskList. The other responses carry the
        // array directly as data.
        String data = type == IndexSamplerResp.class ? "{taskList:" + rows + "]}" : rows + "]";
        return Observable.just(new Gson().fromJson("{code:1,data:" + data + "}", type));
    }

    private List<RefreshListContract.Presenter> bothLists() {
        TaskOrderPresenter sampler = new TaskOrderPresenter();
        sampler.setView(view(TaskOrderContract.View.class));
        // The task-order model receives pageIndex and pageSize as strings. They are put in a map
        // so both lists are logged the same way.
        sampler.setTaskOrderModel((pageIndex, pageSize, keywords) -> {
            Map<String, String> query = new HashMap<>();
            query.put("pageIndex", pageIndex);
            query.put("pageSize", pageSize);
            return reply(query, IndexSamplerResp.class);
        });
        TaskPresenter byStatus = new TaskPresenter();
        byStatus.setView(view(RefreshListContract.View.class));
        byStatus.setStatus("3");
        // Every AccountApi method answers with a TaskListResp reply, taking its first argument as
        // the query map.
        byStatus.mAccountApi = (AccountApi) Proxy.newProxyInstance(AccountApi.class.getClassLoader(), new Class[]{AccountApi.class},
                (proxy, m, args) -> reply((Map<String, String>) args[0], TaskListResp.class));
        return Arrays.asList(sampler, byStatus);
    }

    @Test
    public void fullPagesAllowMoreAndAShortPageEndsPaging() {
        for (RefreshListContract.Presenter list : bothLists()) {
            shown.clear();
            asked.clear();
            pages = new int[]{15, 15, 4};
            list.refresh();
            list.loadmore();
            list.loadmore();
            // Trace: page 1 has 15 rows, so more is allowed. Page 2 has 15, the same. Page 3 has
            // only 4, which ends paging.
            assertEquals(Arrays.asList("setData(15)", "setNoMore(false)", "addData(15)", "setNoMore(false)", "addData(4)", "setNoMore(true)"), shown);
            assertEquals(Arrays.asList("1", "2", "3"), Arrays.asList(asked.get(0).get("pageIndex"), asked.get(1).get("pageIndex"), asked.get(2).get("pageIndex")));
            assertEquals("15", asked.get(2).get("pageSize"));

            // A refresh starts at page 1 again; after a last page of exactly 15, one more load comes back empty and keeps the rows.
            shown.clear();
            // asked is not cleared here, so this refresh is entry 3 and the load after it is entry
            // 4.
            pages = new int[]{15};
            list.refresh();
            list.loadmore();
            assertEquals("1", asked.get(3).get("pageIndex"));
            // Page 2 lies past the array and comes back empty. The rows already shown stay, and
            // setNoMore(true) follows addData(0).
            assertEquals(Arrays.asList("setData(15)", "setNoMore(false)", "addData(0)", "setNoMore(true)"), shown);
        }
    }

    /** The device lists, on models that answer for the page given in their argument at that position. */
    private List<RefreshListContract.Presenter> deviceLists() {
        DeviceManagePresenter devices = new DeviceManagePresenter();
        devices.setView(view(RefreshListContract.View.class));
        devices.setDeviceManageModel(model(DeviceManageContract.Model.class, 3, DeviceListResp.class));
        DeviceDetailsPresenter records = new DeviceDetailsPresenter();
        records.setView(view(RefreshListContract.View.class));
        records.setDeviceDetailsModel(model(DeviceDetailsContract.Model.class, 1, RecordResp.class));
        DeviceGiveBackPresenter held = new DeviceGiveBackPresenter();
        held.setView(view(RefreshListContract.View.class));
        held.setDeviceGiveBackModel(model(DeviceGiveBackContract.Model.class, 0, ReturnListResp.class));
        return Arrays.asList(devices, records, held);
    }

    /**
     * page is the position of the argument that holds the page index: 3 for the device list, 1 for
     * the records and 0 for the held devices.
     */
    private <M> M model(Class<M> type, int page, Class<?> resp) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (proxy, m, args) -> reply(Collections.singletonMap("pageIndex", (String) args[page]), resp)));
    }

    @Test
    public void failedLoadMoreIsAskedForAgainAndDeviceListsPage() {
        List<RefreshListContract.Presenter> lists = new ArrayList<>(bothLists());
        lists.addAll(deviceLists());
        for (RefreshListContract.Presenter list : lists) {
            asked.clear();
            // Three full pages keep paging open for the whole test.
            pages = new int[]{15, 15, 15};
            list.refresh();
            // Only the first load-more fails. The failure is cleared before the next call.
            failure = "连接服务器失败~";
            list.loadmore();
            failure = null;
            list.loadmore();
            list.loadmore();
            // The class name in the message tells which presenter broke the expected 1, 2, 2, 3
            // order, in which page 2 is asked for twice.
            assertEquals(list.getClass().getSimpleName(), Arrays.asList("1", "2", "2", "3"),
                    asked.stream().map(query -> query.get("pageIndex")).collect(Collectors.toList()));
        }
    }

    @Test
    public void emptyFirstPageAndFailuresShowTheirState() {
        for (RefreshListContract.Presenter list : bothLists()) {
            shown.clear();
            pages = new int[]{0};
            failure = null;
            list.refresh();
            // An empty first page shows only the empty state: no setData call comes before it.
            assertEquals(Arrays.asList("showEmptyView()", "setNoMore(true)"), shown);
            shown.clear();
            failure = "连接服务器失败~";
            list.refresh();
            // On failure the message is shown first and the error view second. No paging call is
            // made.
            assertEquals(Arrays.asList("showMsg(连接服务器失败~)", "showErrorView()"), shown);
        }
    }
}
