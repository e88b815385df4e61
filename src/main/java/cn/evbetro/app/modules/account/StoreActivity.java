/*
 * Shows a toolbar titled for offline shops, a map view, and a search box in the action bar, and is
 * reached through the router path /modules/account. The map view has to be told about each
 * lifecycle step, so initView, onResume, onPause and onDestroy each forward to it.
 */
package cn.evbetro.app.modules.account;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BaseBackActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.MapView;

@Route(path = "/modules/account")
public class StoreActivity extends BaseBackActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_store;
    }

    @Override
    public void initData() {

    }


    @BindView(R.id.map)
    MapView mapView;
    @Override
    public void initView(Bundle savedInstanceState, View view) {

        // The map view must receive onCreate with the saved state before it is resumed or drawn.
        mapView.onCreate(savedInstanceState);
        mapView.getMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Before super.onDestroy, which unbinds the views.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public String getTvToolBarTitle() {
        return "线下商铺";
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.backUp);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setQueryHint("请输入商品名称");
        // Passing false expands the search field right away instead of showing only its icon.
        searchView.setIconified(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Selecting the search item is consumed here, so it never reaches the base class handling.
        if (menuItem.getItemId() == R.id.backUp) {
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
