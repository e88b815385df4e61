// Stand-in for the Gprinter SDK's AIDL interface (com.gprinter.aidl.GpService) of GpPrintService,
// written as AIDL would generate it for an in-process service: Stub is the Binder the service
// returns, asInterface gives that local object back (null for null or a foreign binder). Calls that
// return an int status return a GpCom.ERROR_CODE ordinal.
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface GpService extends IInterface {

    /** Opens the printer's port (portType 4 = Bluetooth, deviceName = its MAC address). */
    int openPort(int printerId, int portType, String deviceName, int portNumber) throws RemoteException;

    /** 3 when the printer's port is open (connected), 0 when not. */
    int getPrinterConnectStatus(int printerId) throws RemoteException;

    /** GpCom.LABEL_COMMAND for the printer on an open port, -1 when no port is open. */
    int getPrinterCommandType(int printerId) throws RemoteException;

    /**
     * Answers with an "action.device.real.status" broadcast whose int extras are
     * "printer.request_code" (requestCode) and "action.printer.real.status" (0 ready; bit 1 offline).
     * The stand-in answers at once, so the timeout (ms) is not used.
     */
    void queryPrinterStatus(int printerId, int timeout, int requestCode) throws RemoteException;

    /** Sends TSC command bytes given as a Base64 string. */
    int sendLabelCommand(int printerId, String base64) throws RemoteException;

    abstract class Stub extends Binder implements GpService {

        private static final String DESCRIPTOR = "com.gprinter.aidl.GpService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GpService asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof GpService ? (GpService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
