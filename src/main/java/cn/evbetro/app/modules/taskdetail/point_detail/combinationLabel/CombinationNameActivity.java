/*
 * Names a combination group, either creating a new one or renaming an existing one. An empty "id"
 * extra means create: submit sends the typed name with the "selectList" codes to groupInsert. A
 * non-empty id means edit: the field starts with the current name, and submit sends it to
 * groupupDate. The presenter gets its model in initData, which must happen before any submit,
 * because both presenter calls use that model.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BaseBackActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/combination/editname",extras = 111)
public class CombinationNameActivity extends BaseBackActivity<CombinationNamePresenter>
        implements CombinationNameContract.View{
@BindView(R.id.ed_groupname)
EditText etGroupName;
    private String groupName;
    //添加序列时为 ""，编辑时为 itemsgroupid
    private String itemsgroupid;
    private String testitemcodes;
    @Override
    public int bindLayout() {
        return R.layout.activity_combinationname;
    }

    @Override public void initData() {
        groupName = getIntent().getStringExtra("name");
        itemsgroupid = getIntent().getStringExtra("id");
        testitemcodes = getIntent().getStringExtra("selectList");

        // The presenter's model is not created by the presenter itself, so it is set here.
        mPresenter.setCombinationNameModel(new CombinationNameModel());

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {


        // Length, not null, is tested, so a missing "id" extra is not handled here; an empty
        // string selects create mode.
        if (itemsgroupid.length()>0){
            etGroupName.setText(groupName);
            tvToolBarTitle.setText("编辑组合名称");
        }else {
            tvToolBarTitle.setText("组合名称");
        }



    }

    @Override public void doBusiness() {

    }


    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toolbar_right: {
                // An empty name shows a message and stops, so neither request is sent.
                if (etGroupName.getText().toString().length() == 0) {
                    showMsg("请输入组合名称");
                    return;
                }
                // The same empty-versus-present id test as initView picks update or insert.
                if (itemsgroupid.length()>0){
                    mPresenter.groupupDate(etGroupName.getText().toString(),itemsgroupid);
                }else {
                    mPresenter.groupInsert(etGroupName.getText().toString(),testitemcodes);
                }


            }
        }
    }

    @Override public String getTvToolBarRight() {
        return "提交";
    }
    @Override
    public String getTvToolBarTitle() {
        return "组合名称";
    }



}
