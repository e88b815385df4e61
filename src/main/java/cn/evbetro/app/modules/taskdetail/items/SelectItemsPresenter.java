/*
 * Loads a paged list of test items filtered by field, keyword and monitoring point, and separately
 * loads the field list used as types. refresh resets to page 1 and replaces the view's rows, while
 * loadmore asks for the next page and appends it. Both share pageIndex and isRefresh, which the
 * async callback reads when the result arrives. fieldList replaces every stored type in
 * TypeManager with the server's fields and then notifies the view. The model must be set through
 * setSelectItemsModel before any request is made.
 */
package cn.evbetro.app.modules.taskdetail.items;

import cn.evbetro.app.api.account.resp.FieldListResp;
import cn.evbetro.app.api.account.resp.ItemListResp;
import cn.evbetro.app.modules.account.TypeManager;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;
import cn.evbetro.app.modules.taskdetail.items.bean.TypeBean;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SelectItemsPresenter extends SelectItemsContract.Presenter {

    @NonNull
    private SelectItemsContract.Model mModel;

    /**
     * Current page, starting at 1; it is sent to the server as a string.
     */
    int pageIndex = 1;

    /**
     * True while the last request came from refresh. It decides whether a success replaces or
     * appends rows, and whether a failure rolls the page back.
     */
    private boolean isRefresh = true;

    /**
     * Filter values sent with every item request; set them before calling refresh so that page 1
     * already uses them.
     */
    private String fieldCode = "";
    private String keywords = "";
    private String monitorpointid = "";//监测点ID


    public void setSelectItemsModel(@NonNull SelectItemsContract.Model model) {
        this.mModel = model;
    }

    public void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMonitorpointid(String monitorpointid) {
        this.monitorpointid = monitorpointid;
    }

    @Override
    public void onAttached() {
    }


    @Override
    public void refresh() {
        pageIndex = 1;
        isRefresh = true;
        getData();
    }

    @Override
    public void loadmore() {
        pageIndex++;
        isRefresh = false;
        getData();
    }

    private void getData() {
        mModel.itemList(fieldCode, keywords, pageIndex + "", monitorpointid).subscribe(new ResponeObserver<ItemListResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(ItemListResp resp) {
                if (resp != null) {
                    List<ItemListResp.DataBean> data = resp.getData();
                    if (data != null) {

                        // An empty first page shows the empty view, but an empty later page still
                        // goes to addData with no rows.
                        if (data.size() <= 0 && isRefresh) {
                            mView.showEmptyView();
                        } else {
                            mView.showContentView();
                            if (isRefresh) {
                                mView.setData(data);
                            } else {
                                mView.addData(data);
                            }
                        }

                        // Fewer than 15 rows marks the last page. For example, 7 rows sets
                        // no-more, while exactly 15 rows lets the view ask for another page.
                        if (data.size() < 15) {
                            mView.setNoMore(true);
                        } else {
                            mView.setNoMore(false);
                        }

                    } else {
                        mView.showEmptyView();
                    }
                }
                mView.loadFinish();
            }

            @Override
            public void onFailed(String msg) {
                // Undoes the increment from loadmore so a retry asks for the same page. For
                // example, if page 3 fails, pageIndex goes back to 2 and the next loadmore
                // requests page 3 again.
                if (!isRefresh) {
                    pageIndex--;
                }
                mView.showErrorView();
                mView.showMsg(msg);
                mView.loadFinish();
            }
        });

    }


    @Override
    public void fieldList() {
        mModel.fieldList().subscribe(new ResponeObserver<FieldListResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(FieldListResp resp) {
                if (resp != null) {
                    List<FieldListResp.DataBean> data = resp.getData();
                    // Stored types are cleared only when the response has fields, so an empty or
                    // missing list keeps the previous types and does not notify the view.
                    if (data != null && data.size() > 0) {

                        TypeManager.getInstance().deleteAll();//清空所有之前的数据

                        List<TypeBean> typeData = new ArrayList<>();
                        for (FieldListResp.DataBean field : data) {
                            typeData.add(new TypeBean(field.getName(), field.getCodeX()));
                        }
                        TypeManager.getInstance().addType(typeData);
                        ((SelectItemsContract.View) mView).fieldSucceed();

                    }
                }

            }

            @Override
            public void onFailed(String msg) {
                mView.showMsg(msg);

            }
        });
    }

}
