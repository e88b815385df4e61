/*
 * Robolectric tests of combination templates, which are saved groups of test items that labels are
 * generated from. Each UI test signs in through openPoint and opens the templates screen from the
 * labels tab's floating menu. It then drives that screen as a user would: catalog picks, the name
 * screen, the item editor and the generate dialog. Afterwards it checks the labels that appear
 * back on the point detail. Two tests drive an adapter or a presenter directly to check row
 * rebinding and paging after a failed load. One test opens the templates from the main screen's
 * last tab, where they can be viewed but not acted on.
 */
package cn.evbetro.app.modules.taskdetail.point_detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.modules.main.MainActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.catalog.CatalogActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.CombinationAdapter;
import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.CombinationLabelActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.CombinationNameActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.PortfolioActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.PortfolioContract;
import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.PortfolioPresenter;

import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CombinationLabelTest extends PointTestBase {

    /**
     * Action 0 of the labels tab's floating menu opens the templates. Waiting for a seeded
     * template's row makes sure the list has loaded before callers tap rows.
     */
    private CombinationLabelActivity templates(PointDetailActivity a) {
        fab(tab(a, 0), 0);
        CombinationLabelActivity t = opened(CombinationLabelActivity.class);
        row(t, "常规水质");
        return t;
    }

    /**
     * The name screen follows both creating a template and tapping a row's rename button; its
     * toolbar action saves the typed name.
     */
    private void name(String name) {
        CombinationNameActivity n = opened(CombinationNameActivity.class);
        ((EditText) n.findViewById(R.id.ed_groupname)).setText(name);
        toolbar(n);
    }

    @Test
    public void createRenameAndEditATemplateThenGenerateLabels() {
        // These tests use status 3100 for a task still in progress, while PointDetailTest shows
        // status 3200 getting the not-in-progress message.
        PointDetailActivity a = openPoint(P1, 3100, 1);
        CombinationLabelActivity t = templates(a);
        fab(t, 1);
        CatalogActivity c = opened(CatalogActivity.class);
        assertEquals("提交", text(c, R.id.tv_toolbar_right));
        row(c, "pH值").performClick();
        row(c, "氨氮").performClick();
        toolbar(c);
        name("酸碱氨氮");
        // row matches by substring, so this waits for the new template, whose row lists the picked
        // items joined by a comma.
        row(t, "pH值,氨氮");
        assertTrue(shows(t, "添加组合成功") && c.isFinishing());
        row(t, "酸碱氨氮").findViewById(R.id.ibtn_editName).performClick();
        name("现场组合");
        row(t, "现场组合").findViewById(R.id.ibtn_editProject).performClick();
        PortfolioActivity p = opened(PortfolioActivity.class);
        row(p, "氨氮").findViewById(R.id.ibtn_delete).performClick();
        // Called with no fields, ok() only confirms the delete dialog.
        ok();
        waitFor(() -> !shows(p, "氨氮") && shows(p, "pH值"));
        fab(p, 1);
        CatalogActivity c2 = opened(CatalogActivity.class);
        row(c2, "化学需氧量").performClick();
        toolbar(c2);
        row(p, "化学需氧量");
        // Tapping a template's row selects it, and the toolbar action then generates labels from
        // that one selected template.
        row(t, "pH值,化学需氧量").performClick();
        toolbar(t);
        ok(R.id.et_frequency, "4", R.id.et_logo, "C", R.id.et_count, "1");
        waitFor(() -> shows(t, "生成标签成功"));
        // The day's group on the point detail must be expanded before its label rows exist. The
        // generated label takes code 003, after the seeded 001 and 002.
        row(a, TODAY).performClick();
        row(a, "EVR2405002-003");
        assertTrue(shows(a, "频次：4    标识：C"));
    }

    @Test
    public void generateTakesOneTemplateAndDeleteTakesSelectedOrOne() {
        PointDetailActivity a = openPoint(P1, 3100, 1);
        CombinationLabelActivity t = templates(a);
        toolbar(t);
        assertTrue(shows(t, "请选择项目"));
        row(t, "常规水质").performClick();
        // Each case leaves one field blank and ends with the prompt expected. The dialog checks
        // frequency, then flag, then count.
        String[][] cases = {{"", "C", "1", "请输入采样频次"}, {"1", "", "1", "请输入采样标识"}, {"1", "C", "", "请输入数量"}};
        for (String[] k : cases) {
            toolbar(t);
            ok(R.id.et_frequency, k[0], R.id.et_logo, k[1], R.id.et_count, k[2]);
            assertTrue(k[3], shows(t, k[3]));
        }
        // With a second template selected, generating is refused instead of using either one.
        row(t, "废气常规").performClick();
        toolbar(t);
        assertTrue(shows(t, "生成标签只能单个生成，请重新选择"));
        row(t, "废气常规").findViewById(R.id.ibtn_delete).performClick();
        ok();
        waitFor(() -> !shows(t, "废气常规"));
        row(t, "常规水质").performClick();
        // After the row delete, menu action 0 deletes again behind a confirmation, and the no-data
        // text shows the list ended up empty.
        fab(t, 0);
        ok();
        waitFor(() -> shows(t, "暂无数据"));
    }

    @Test
    public void reusedRowOfAnotherStatusShowsOnlyRename() {
        CombinationLabelActivity t = templates(openPoint(P1, 3100, 1));
        RecyclerView list = t.findViewById(R.id.recyclerview);
        CombinationAdapter adapter = (CombinationAdapter) list.getAdapter();
        // The holder bound to item 0 is rebound to item 1 after that item's status is set to 3000.
        // This checks that binding resets the buttons rather than keeping the previous row's
        // state.
        BaseViewHolder holder = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        adapter.getItem(1).setStatus(3000);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.getView(R.id.ibtn_editProject).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.ibtn_delete).getVisibility());
        assertEquals(View.VISIBLE, holder.getView(R.id.ibtn_editName).getVisibility());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        List<String> asked = new ArrayList<>();
        boolean[] fail = {false};
        AccountApi api = pages(AccountApi.class, asked, fail);
        // The instance initializer swaps the presenter's mAccountApi for the recording api before
        // anything loads. asked and fail are the same objects handed to both that api and
        // loadMoreFailsOnce, so the requests recorded and the failure switch are shared.
        PortfolioPresenter items = new PortfolioPresenter() {{
            mAccountApi = api;
        }};
        items.setView(view(PortfolioContract.View.class, new ArrayList<>()));
        loadMoreFailsOnce(items, asked, fail);
    }

    @Test
    public void mineTabListsTemplatesToView() {
        MainActivity m = signIn("13800000101", "123456", MainActivity.class);
        ViewGroup tabs = m.findViewById(R.id.rg_tab);
        // The templates entry lives under the last tab of rg_tab. The entry's view exists only
        // once that tab's content is built, hence the wait before tapping it.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        waitFor(() -> m.findViewById(R.id.ITEM_MD_COMBINATION) != null);
        m.findViewById(R.id.ITEM_MD_COMBINATION).performClick();
        CombinationLabelActivity t = opened(CombinationLabelActivity.class);
        // Opened from there, rows carry no checkbox, the toolbar action is blank and the floating
        // menu is not visible.
        assertEquals(View.GONE, row(t, "常规水质").findViewById(R.id.cb).getVisibility());
        assertEquals("", text(t, R.id.tv_toolbar_right));
        assertTrue(t.findViewById(R.id.fab).getVisibility() != View.VISIBLE);
    }
}
