/*
 * Shows the car tab as a fragment with the fragment_car layout. Its only work is putting the tab's
 * title into the header; the data, business and click hooks do nothing.
 */
package cn.evbetro.app.modules.main.car;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BaseFragment;

public class CarFragment extends BaseFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int bindLayout() {
        return R.layout.fragment_car;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        tvTitle.setText(getString(R.string.text_tab_car));
    }


    @Override
    public void doBusiness() {

    }


    @Override
    public void onWidgetClick(View view) {

    }


}
