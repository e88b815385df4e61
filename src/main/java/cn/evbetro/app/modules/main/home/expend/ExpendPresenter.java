/*
 * Feeds the expend list from DataServer image data. refresh resets pageIndex to 1 and loads, and
 * loadmore loads again; each load hands the whole list to setData and then ends loading.
 */
package cn.evbetro.app.modules.main.home.expend;

import cn.evbetro.app.data.DataServer;
import cn.evbetro.app.modules.base.RefreshListContract;

import java.util.List;

public class ExpendPresenter extends RefreshListContract.Presenter {
    int pageIndex = 1;
    @Override
    public void onAttached() {
    }

    @Override
    public void refresh() {
        pageIndex = 1;
        getData();
    }

    @Override
    public void loadmore() {
        getData();
    }


    private void getData() {
        List<String> data = DataServer.getImagesData();
        mView.setData(data);
        mView.loadFinish();
    }
}
