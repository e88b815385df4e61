/*
 * Binding to the print service starts in initData, but the service handle only arrives later in
 * the connection callback. A tap that comes before that is answered with a retry message. The
 * device list is filled once in initView from the paired devices. connect first saves the port
 * parameters for slot 0, then opens the port. Only after a successful open does it post the event,
 * set the result and finish. Any failure keeps the screen open for another choice.
 */
package cn.evbetro.app.modules.bluetooth_printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.event.BluetoothEvent;
import cn.evbetro.app.modules.base.BaseBackActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;
import com.gprinter.io.PortParameters;
import com.gprinter.save.PortParamDataBase;
import com.gprinter.service.GpPrintService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks the label printer among the paired Bluetooth devices. A tap saves the port, opens it on
 * the print service, posts BluetoothEvent with the service and returns RESULT_OK with the extras
 * "port.type" and "bluetooth.addr" (LabelFragment, request code 3).
 */
@Route(path = "/modules/bluetooth", extras = 111)
public class BluetoothActivity extends BaseBackActivity {
    /**
     * The one printer slot the app uses (LabelFragment's mPrinterId and mPrinterIndex).
     */
    private static final int PRINTER_ID = 0;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Null until the print service is bound.
     */
    private GpService mGpService;
    /**
     * Shared between the binding callbacks and connect. mGpService is non-null only while the
     * service is bound.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mGpService = GpService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mGpService = null;
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_bluetooth;
    }

    @Override
    public void initData() {
        // BIND_AUTO_CREATE starts the service if needed. Binding is asynchronous, so mGpService is
        // still null right after this call.
        bindService(new Intent(this, GpPrintService.class), conn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<BluetoothDevice, BaseViewHolder> adapter = new BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(R.layout.view_text) {
            @Override
            protected void convert(BaseViewHolder helper, BluetoothDevice item) {
                helper.setText(R.id.text, item.getName() + "\n" + item.getAddress());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the address is passed on. The name is used for display only.
                connect(((BluetoothDevice) adapter.getItem(position)).getAddress());
            }
        });
        mRecyclerView.setAdapter(adapter);

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth. In that case, and when
        // nothing is paired, the list stays empty and a hint is shown.
        if (bluetoothAdapter == null || bluetoothAdapter.getBondedDevices().isEmpty()) {
            showMsg("没有已配对的蓝牙设备，请先在系统设置中配对打印机");
        } else {
            // The paired devices come as a Set, so they are copied into a list for the adapter.
            // The row order follows the set's iteration order.
            adapter.setNewData(new ArrayList<>(bluetoothAdapter.getBondedDevices()));
        }
    }

    private void connect(String address) {
        PortParameters param = new PortParameters();
        param.setPortType(PortParameters.BLUETOOTH);
        param.setBluetoothAddr(address);
        PortParamDataBase database = new PortParamDataBase(this);
        // The old record for slot 0 is deleted before inserting, so only one set of parameters is
        // stored. This is saved even if the service is not yet bound or the open below fails.
        database.deleteDataBase(PRINTER_ID + "");
        database.insertPortParam(PRINTER_ID, param);
        if (mGpService == null) {
            showMsg("打印服务未启动，请稍后重试");
            return;
        }
        try {
            // openPort returns an int, which is used as an ordinal into ERROR_CODE.values(). Any
            // value other than SUCCESS stops here.
            GpCom.ERROR_CODE errorCode = GpCom.ERROR_CODE.values()[mGpService.openPort(PRINTER_ID, PortParameters.BLUETOOTH, address, 0)];
            if (errorCode != GpCom.ERROR_CODE.SUCCESS) {
                // The error text is shown and the screen stays open, so the user can pick again.
                showMsg(GpCom.getErrorText(errorCode));
                return;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            // A remote failure ends the attempt without a message or result.
            return;
        }
        BluetoothEvent event = new BluetoothEvent();
        event.setmGpService(mGpService);
        // Subscribers receive the bound service through the event before this screen closes and
        // unbinds.
        EventBus.getDefault().post(event);
        Intent data = new Intent();
        data.putExtra("port.type", PortParameters.BLUETOOTH);
        data.putExtra("bluetooth.addr", address);
        // The caller gets the port type and address as extras only on this success path. Any other
        // exit leaves no result.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public String getTvToolBarTitle() {
        return "选择蓝牙打印机";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the bindService in initData. onServiceDisconnected is not called on a normal
        // unbind.
        unbindService(conn);
    }
}
