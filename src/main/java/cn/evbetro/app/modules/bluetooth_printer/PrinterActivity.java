/*
 * initView shows a waiting text, registers for the status broadcast, then binds the print service.
 * When the service connects, slot 0's connection state is checked. An open port gets a status
 * query, and any other state gets a not-connected text. The receiver keeps only answers tagged
 * with this screen's request code and turns the status bitmask into words. Both registrations are
 * undone in onDestroy.
 */
package cn.evbetro.app.modules.bluetooth_printer;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BaseBackActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gprinter.aidl.GpService;
import com.gprinter.service.GpPrintService;

/**
 * Shows the label printer's status, asked of the print service.
 */
@Route(path = "/modules/printer", extras = 111)
public class PrinterActivity extends BaseBackActivity {
    private static final int PRINTER_ID = 0;
    /**
     * getPrinterConnectStatus value of an open port.
     */
    private static final int STATE_CONNECTED = 3;
    /**
     * This tag goes with the query and comes back in "printer.request_code", so the receiver can
     * ignore answers to other requests.
     */
    private static final int MAIN_QUERY_PRINTER_STATUS = 0xfe;
    /**
     * Texts of the status bits 1, 2, 4, 8 and 0x10.
     */
    private static final String[] STATUS_TEXT = {"脱机", "缺纸", "打印机开盖", "打印机出错", "查询超时"};

    @BindView(R.id.tv_status)
    TextView tvStatus;
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            GpService gpService = GpService.Stub.asInterface(service);
            try {
                // Only an open port is queried. Any other state goes straight to the not-connected
                // text, and no broadcast is expected.
                if (gpService.getPrinterConnectStatus(PRINTER_ID) == STATE_CONNECTED) {
                    // The answer comes back as an "action.device.real.status" broadcast.
                    gpService.queryPrinterStatus(PRINTER_ID, 1000, MAIN_QUERY_PRINTER_STATUS);
                } else {
                    tvStatus.setText("打印机未连接");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no request code reads as -1 and is ignored, just like one carrying
            // another code.
            if (intent.getIntExtra("printer.request_code", -1) != MAIN_QUERY_PRINTER_STATUS) {
                return;
            }
            // A missing status defaults to 0x10, bit 4, which shows the last text in STATUS_TEXT.
            int status = intent.getIntExtra("action.printer.real.status", 0x10);
            // Status 0 gives only the normal text. Otherwise each set bit 0 to 4 appends its text
            // in order. For example, 0x05 appends the texts at indices 0 and 2, while 0x20 sets no
            // listed bit and leaves only "打印机 ".
            StringBuilder text = new StringBuilder(status == 0 ? "打印机正常" : "打印机 ");
            for (int i = 0; i < STATUS_TEXT.length; i++) {
                if ((status & (1 << i)) != 0) {
                    text.append(STATUS_TEXT[i]);
                }
            }
            tvStatus.setText(text);
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_printer;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        tvStatus.setText("正在查询打印机状态…");
        // The receiver is registered before binding, so an answer to the query sent from
        // onServiceConnected cannot arrive unheard.
        registerReceiver(receiver, new IntentFilter("action.device.real.status"));
        bindService(new Intent(this, GpPrintService.class), conn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public String getTvToolBarTitle() {
        return "打印机";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both the binding and the receiver registration made in initView.
        unbindService(conn);
        unregisterReceiver(receiver);
    }
}
