/*
 * Carries a GpService printer service reference so that a receiver can call the same service
 * instance.
 */
package cn.evbetro.app.event;

import com.gprinter.aidl.GpService;

public class BluetoothEvent {
    private GpService mGpService;

    public GpService getmGpService() {
        return mGpService;
    }

    public void setmGpService(GpService mGpService) {
        this.mGpService = mGpService;
    }
}
