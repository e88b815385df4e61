/*
 * Checks the paging and failure handling shared by the detail screens' list presenters, and one
 * reply check of the file description presenter. Each presenter gets its model or api replaced by
 * a dynamic proxy. The proxy records the page each call asks for in asked, and answers with a
 * Gson-parsed reply wrapping the current data string, or with an error Observable while failing is
 * set. Views come from the base class's view helper and record the methods called on them in
 * shown.
 */
package cn.evbetro.app.modules.taskdetail;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.taskdetail.cancellations.CancellationsContract;
import cn.evbetro.app.modules.taskdetail.cancellations.CancellationsPresenter;
import cn.evbetro.app.modules.taskdetail.chooseclass.ChooseClassContract;
import cn.evbetro.app.modules.taskdetail.chooseclass.ChooseClassPresenter;
import cn.evbetro.app.modules.taskdetail.file_desc.FileDescContract;
import cn.evbetro.app.modules.taskdetail.file_desc.FileDescPresenter;
import cn.evbetro.app.modules.taskdetail.firm_info.chooseCompany.ChooseCompanyContract;
import cn.evbetro.app.modules.taskdetail.firm_info.chooseCompany.ChooseCompanyPresenter;
import cn.evbetro.app.modules.taskdetail.items.SelectItemsContract;
import cn.evbetro.app.modules.taskdetail.items.SelectItemsPresenter;

import com.google.gson.Gson;

import io.reactivex.Observable;

import org.junit.Test;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The detail screens' presenters against a server whose replies each case sets. */
public class DetailPresentersTest extends AppTestBase {

    /** The page each request asked for, and the calls the view got. */
    private final List<Object> asked = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    /**
     * By default the reply's data is a JSON array of 15 empty objects; a case may replace it, as
     * the null reply below does.
     */
    private String data = "[" + String.join(",", Collections.nCopies(15, "{}")) + "]";
    /**
     * While true, every proxied call answers with an error Observable instead of data.
     */
    private boolean failing;

    /** A model or api that notes the page asked (a map's pageIndex, else the argument at pageAt) and answers with data. */
    private <T> T server(Class<T> type, int pageAt) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, m, args) -> {
            // Calls taking a Map carry the page in its pageIndex entry; other calls pass it at
            // position pageAt. A call with no arguments records null.
            asked.add(args == null ? null : args[0] instanceof Map ? ((Map<?, ?>) args[0]).get("pageIndex") : args[pageAt]);
            if (failing) {
                return Observable.error(new Exception("连接服务器失败~"));
            }
            // The reply class is the type argument of the method's return type, so Observable<R>
            // gives R. This lets one proxy serve every method, with the body wrapped as code 1
            // plus data before parsing.
            Class<?> reply = (Class<?>) ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0];
            return Observable.just(new Gson().fromJson("{code:1,data:" + data + "}", reply));
        }));
    }

    @Test
    public void everyListSendsItsPageAndAFailedLoadMoreAsksForThatPageAgain() {
        TaskDetailPresenter points = new TaskDetailPresenter();
        points.mAccountApi = server(AccountApi.class, 0);
        SelectItemsPresenter items = new SelectItemsPresenter();
        items.setSelectItemsModel(server(SelectItemsContract.Model.class, 2));
        ChooseCompanyPresenter companies = new ChooseCompanyPresenter();
        companies.setChooseCompanyModel(server(ChooseCompanyContract.Model.class, 1));
        CancellationsPresenter reasons = new CancellationsPresenter();
        reasons.setCancellationsModel(server(CancellationsContract.Model.class, 0));
        ChooseClassPresenter classes = new ChooseClassPresenter();
        classes.setChooseClassModel(server(ChooseClassContract.Model.class, 0));
        // Each presenter runs refresh, a failing loadmore, then a working loadmore. The expected
        // pages 1, 2, 2 mean a failed load-more must not advance the page, so the retry asks for
        // page 2 again.
        for (RefreshListContract.Presenter list : Arrays.asList(points, items, companies, reasons, classes)) {
            list.setView(view(RefreshListContract.View.class, shown));
            // asked is cleared for each presenter, so each comparison sees only that presenter's
            // three requests.
            asked.clear();
            list.refresh();
            failing = true;
            list.loadmore();
            failing = false;
            list.loadmore();
            // The simple class name labels the assertion, so a failure names the presenter that
            // broke.
            assertEquals(list.getClass().getSimpleName(), Arrays.asList("1", "2", "2"), asked);
        }
    }

    @Test
    public void aCheckCountReplyWithoutDataIsIgnored() {
        FileDescPresenter desc = new FileDescPresenter();
        desc.setView(view(FileDescContract.View.class, shown));
        desc.setFileDescModel(server(FileDescContract.Model.class, 0));
        // With data set to null the reply parses with no data, and the presenter must then leave
        // the view's setCheckcount uncalled.
        data = "null";
        desc.getCheckCount("t1", "4080");
        assertFalse(shown.contains("setCheckcount"));
    }
}
