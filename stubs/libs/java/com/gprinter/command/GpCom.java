// Stand-in for the Gprinter SDK (com.gprinter.command.GpCom): the result codes of the print service
// (GpService calls return an ERROR_CODE ordinal), their texts, and the command-set id of a label
// (TSC) printer.
package com.gprinter.command;

public final class GpCom {

    private GpCom() {
    }

    /** GpService.getPrinterCommandType of a label printer. */
    public static final int LABEL_COMMAND = 1;

    public enum ERROR_CODE {
        SUCCESS, INVALID_DEVICE_PARAMETERS, PORT_IS_NOT_OPEN
    }

    public static String getErrorText(ERROR_CODE code) {
        switch (code) {
            case INVALID_DEVICE_PARAMETERS:
                return "无效的设备参数";
            case PORT_IS_NOT_OPEN:
                return "端口未打开";
            default:
                return "成功";
        }
    }
}
