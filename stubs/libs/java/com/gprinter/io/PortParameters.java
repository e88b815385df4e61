// Stand-in for the Gprinter SDK (com.gprinter.io.PortParameters): the port of a printer (type 4 is
// Bluetooth, addressed by the device's MAC).
package com.gprinter.io;

public class PortParameters {

    public static final int BLUETOOTH = 4;

    private int portType;
    private String bluetoothAddr = "";

    public int getPortType() {
        return portType;
    }

    public void setPortType(int portType) {
        this.portType = portType;
    }

    public String getBluetoothAddr() {
        return bluetoothAddr;
    }

    public void setBluetoothAddr(String bluetoothAddr) {
        this.bluetoothAddr = bluetoothAddr;
    }
}
