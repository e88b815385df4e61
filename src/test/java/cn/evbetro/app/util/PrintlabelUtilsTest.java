/*
 * Checks the TSC label that PrintlabelUtils.sendLabel sends through a GpPrintService bound under
 * Robolectric. The single command sent for each label is decoded as GB2312 and searched for each
 * expected line. With PrintSampleCode set to Y the label carries the sample code as text and as a
 * barcode. With N both are left out, and a short point name takes only one line.
 */
package cn.evbetro.app.util;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.modules.taskdetail.point_detail.label.bean.LabelBean;

import com.blankj.utilcode.util.SPUtils;
import com.gprinter.aidl.GpService;
import com.gprinter.io.PortParameters;
import com.gprinter.service.GpPrintService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.Charset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PrintlabelUtilsTest extends AppTestBase {

    private static String print(GpService printer, LabelBean label) {
        // Clearing first makes the size check mean exactly one command for this label.
        GpPrintService.getSentCommands().clear();
        PrintlabelUtils.sendLabel(printer, 0, label, null);
        assertEquals(1, GpPrintService.getSentCommands().size());
        return new String(GpPrintService.getSentCommands().get(0), Charset.forName("GB2312"));
    }

    @Test
    public void labelCommandsCarryTheSampleAndWrapLongTexts() throws Exception {
        GpService printer = GpService.Stub.asInterface(Robolectric.setupService(GpPrintService.class).onBind(null));
        // sendLabel is called with port 0, the port opened here.
        printer.openPort(0, PortParameters.BLUETOOTH, "00:11:22:33:44:55", 0);
        // The test expects this value to print as ZW, the part before the underscore in upper
        // case.
        SPUtils.getInstance().put("phone", "zw_13800000101");
        SPUtils.getInstance().put("PrintSampleCode", "Y");
        LabelBean label = new LabelBean();
        label.setSamplecode("EVR2405002-001");
        label.setDate("26/05/01");
        label.setClassname("废水");
        label.setPointname("一号厂区二号车间废水总排放口");
        label.setTestitem("pH值,化学需氧量,氨氮,总磷,悬浮物,五日生化需氧量,石油类");
        label.setPointflag("A");
        label.setSampletype("4126");
        String tsc = print(printer, label);
        String[] lines = {"SIZE 75 mm,50 mm", "TEXT 30,30,\"TSS24.BF2\",0,1,1,\"ZW\"",
                "TEXT 75,30,\"TSS24.BF2\",0,1,1,\"EVR2405002-001\"", "BARCODE 380,65,\"128\",40,0,0,1,4,\"EVR2405002-001\"",
                "TEXT 305,30,\"TSS24.BF2\",0,1,1,\"26/05/01\"", "TEXT 415,30,\"TSS24.BF2\",0,1,1,\"废水\"",
                "TEXT 75,60,\"TSS24.BF2\",0,1,1,\"一号厂区二号车间废水总排\"", "TEXT 75,85,\"TSS24.BF2\",0,1,1,\"放口\"",
                "TEXT 15,115,\"TSS24.BF2\",0,1,1,\"pH值,化学需氧量,氨氮,总磷,悬浮物,五日生化需\"",
                "TEXT 15,145,\"TSS24.BF2\",0,1,1,\"氧量,石油类\"", "TEXT 320,340,\"TSS24.BF2\",0,1,1,\"A|平行样\"", "PRINT 1,1"};
        for (String line : lines) {
            // Each command must end in CR LF, so a line that is only the start of a longer one
            // does not match.
            assertTrue(line, tsc.contains(line + "\r\n"));
        }
        // without the PrintSampleCode setting the code and its barcode are left out
        SPUtils.getInstance().put("PrintSampleCode", "N");
        label.setPointname("废水总排口");
        tsc = print(printer, label);
        assertFalse(tsc.contains("EVR2405002-001"));
        // A name that fits on one line is printed at y 75 instead of 60.
        assertTrue(tsc.contains("TEXT 75,75,\"TSS24.BF2\",0,1,1,\"废水总排口\"\r\n"));
    }
}
