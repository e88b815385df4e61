/*
 * Shows a titled screen with three task-list pages in a ViewPager tied to a sliding tab strip.
 * Each page is a TaskChildFragment created with a fixed status string. A search box under the tabs
 * does not filter anything directly: it posts a TaskOrderEvent carrying the keywords on the
 * default EventBus, either when Enter is pressed with text or when the box becomes blank. The tab
 * listener and the presenter field are declared but do no work in the shown code.
 */
package cn.evbetro.app.modules.main.task;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.event.TaskOrderEvent;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.base.FragmentVpAdapter;
import cn.evbetro.app.view.EditText_Clear;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskFragment extends BaseFragment implements OnTabSelectListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.et_search)
    EditText_Clear etSearch;
    private TaskPresenter taskPresenter;
    private String status = "1";


    @Override
    public int bindLayout() {
        return R.layout.fragment_task;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        tvTitle.setText("任务列表");
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // destroy and rebuild a page's views.
        mViewPager.setOffscreenPageLimit(3);

        List<FragmentVpAdapter.FragmentEntity> fragmentEntityList = new ArrayList<>();
        // Pages get the status strings "1", "2" and "3" in tab order, and no other status is
        // created here.
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_home_work), TaskChildFragment.newInstance("1")));
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_under_way), TaskChildFragment.newInstance("2")));
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_off_stocks), TaskChildFragment.newInstance("3")));


        FragmentVpAdapter fragmentVpAdapter = new FragmentVpAdapter(getChildFragmentManager());
        fragmentVpAdapter.setFragments(fragmentEntityList);
        mViewPager.setAdapter(fragmentVpAdapter);
        // The adapter must already be set on the pager, because the tab strip reads its titles and
        // page count from it here.
        tab.setViewPager(mViewPager);
        tab.setOnTabSelectListener(this);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter going down starts a search. Returning false lets the EditText still
                // handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(getActivity());
                    search();
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a box that is blank after trimming acts here. Deleting the last character,
                // or typing only spaces, posts an event with empty keywords on every such edit.
                // Non-empty text is sent only through Enter.
                String searchContext = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchContext)) {
                    TaskOrderEvent event = new TaskOrderEvent();
                    event.setKeywords("");
                    EventBus.getDefault().post(event);
                }
            }
        });
    }


    /**
     * Reads the trimmed box text. Blank input only shows a short toast and posts nothing.
     * Otherwise one TaskOrderEvent carries the keywords to each EventBus subscriber registered for
     * that event type.
     */
    private void search() {
        String searchContext = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchContext)) {
            ToastUtils.showShort("输入框为空，请输入");
        } else {
            TaskOrderEvent event = new TaskOrderEvent();
            event.setKeywords(searchContext);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onWidgetClick(View view) {

    }

}
