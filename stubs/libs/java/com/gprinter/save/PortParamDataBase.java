// Stand-in for the Gprinter SDK (com.gprinter.save.PortParamDataBase): the saved port of each
// printer id, kept in SharedPreferences.
package com.gprinter.save;

import android.content.Context;
import android.content.SharedPreferences;

import com.gprinter.io.PortParameters;

/**
 * Keeps each printer id's port as two SharedPreferences keys, which deleteDataBase removes for
 * that id.
 */
public class PortParamDataBase {

    private final SharedPreferences prefs;

    public PortParamDataBase(Context context) {
        prefs = context.getSharedPreferences("PortParamDataBase", Context.MODE_PRIVATE);
    }

    public void insertPortParam(int printerId, PortParameters param) {
        prefs.edit()
                .putInt(printerId + ".portType", param.getPortType())
                .putString(printerId + ".bluetoothAddr", param.getBluetoothAddr())
                .apply();
    }

    public void deleteDataBase(String printerId) {
        prefs.edit().remove(printerId + ".portType").remove(printerId + ".bluetoothAddr").apply();
    }
}
