// Stand-in for the Gprinter SDK's print service (com.gprinter.service.GpPrintService). There is no
// printer here: the bound service records the opened ports and every command it is sent, so the
// label printing can be checked. A port counts as open once openPort got a Bluetooth type and a
// valid MAC address; commands for a printer without an open port are refused (PORT_IS_NOT_OPEN).
// The decoded commands are kept, in order, in getSentCommands() (for tests).
package com.gprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;
import android.util.SparseArray;

import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;
import com.gprinter.io.PortParameters;

import java.util.ArrayList;
import java.util.List;

public class GpPrintService extends Service {

    private static final List<byte[]> SENT_COMMANDS = new ArrayList<>();

    /** Printer id to the Bluetooth address of its open port. */
    private final SparseArray<String> openPorts = new SparseArray<>();

    /** Every command received by sendLabelCommand, decoded, oldest first (the live list). */
    public static List<byte[]> getSentCommands() {
        return SENT_COMMANDS;
    }

    private final GpService.Stub binder = new GpService.Stub() {
        @Override
        public int openPort(int printerId, int portType, String deviceName, int portNumber) {
            if (portType != PortParameters.BLUETOOTH || !BluetoothAdapter.checkBluetoothAddress(deviceName)) {
                return GpCom.ERROR_CODE.INVALID_DEVICE_PARAMETERS.ordinal();
            }
            openPorts.put(printerId, deviceName);
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        @Override
        public int getPrinterConnectStatus(int printerId) {
            return openPorts.get(printerId) != null ? 3 : 0;
        }

        @Override
        public int getPrinterCommandType(int printerId) {
            return openPorts.get(printerId) != null ? GpCom.LABEL_COMMAND : -1;
        }

        @Override
        public void queryPrinterStatus(int printerId, int timeout, int requestCode) {
            Intent status = new Intent("action.device.real.status");
            status.putExtra("printer.request_code", requestCode);
            status.putExtra("action.printer.real.status", openPorts.get(printerId) != null ? 0 : 1);
            sendBroadcast(status);
        }

        @Override
        public int sendLabelCommand(int printerId, String base64) {
            if (openPorts.get(printerId) == null) {
                return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
            }
            SENT_COMMANDS.add(Base64.decode(base64, Base64.DEFAULT));
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
