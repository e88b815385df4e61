/*
 * Builds one sample label as a list of label-printer commands, then sends it to a printer through
 * the bound GpService. The layout is a bordered grid with five parts: a header row, a point-name
 * row, a wrapped test-item block, a footer row of marks, and the point flag with the sample type.
 * Two shared-preference values come from SPUtils: the "phone" prefix and the "PrintSampleCode"
 * switch. The command bytes are Base64 encoded for the service call. The returned code is mapped
 * to GpCom.ERROR_CODE and shown as a toast when it is not SUCCESS.
 */
package cn.evbetro.app.util;

import android.content.Context;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import cn.evbetro.app.modules.taskdetail.point_detail.label.bean.LabelBean;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.gprinter.command.LabelCommand;

import java.util.Vector;

/**
 * Stateless holder for the single static print routine, so no instance is needed.
 */
public class PrintlabelUtils {
    /**
     * Log tag used by the debug output of the user prefix.
     */
    private static final String TAG ="PrintlabelUtils";

    /**
     * Callers must pass a connected mGpService and a valid printer index. Every LabelBean text
     * getter used here must return a non-null string, because length() and substring() are called
     * on them directly. getSampletype() must hold an integer string. A parse failure is not caught
     * here, since only RemoteException is handled.
     */
    public static void sendLabel(GpService mGpService, int mPrinterIndex, LabelBean labelBean , Context context) {
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(75,50); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(15); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(0, 0);// 设置原点坐标
        tsc.addDensity(LabelCommand.DENSITY.DNESITY10);// 设置打印浓度
        tsc.addTear(EscCommand.ENABLE.ON);// 撕纸模式开启
        // Clearing the buffer must stay after the setup commands and before any drawing, so
        // earlier content does not print on this label.
        tsc.addCls();// 清除打印缓冲区
        // Top border from x=10 with width 545, ending at x=555, where the right border drawn near
        // the end sits. The left border below runs from y=10 to y=380, meeting the bottom rule.
        tsc.addBar(10,10,545,1);
        tsc.addBar(10,10,1,370);
        // Only the part of the stored "phone" value before the first underscore is printed,
        // upper-cased. For example "ab_123" prints "AB", and a value with no underscore prints
        // whole.
        String name=SPUtils.getInstance().getString("phone");
        Log.i(TAG, "initData: "+name.split("_")[0].toUpperCase());
        tsc.addText(30, 30, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, name.split("_")[0].toUpperCase());
        // Vertical divider at x=70 spanning y=10 to 110, so it separates the prefix column in both
        // the header row and the point-name row.
        tsc.addBar(70,10,1,100);
        // The sample code and its barcode appear only when the code is non-empty and the
        // preference is exactly "Y". The comparison is case-sensitive, so "y" disables printing.
        if (labelBean.getSamplecode().length()>0 &&SPUtils.getInstance().getString("PrintSampleCode").equals("Y"))
        {
            tsc.addText(75, 30, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getSamplecode());
            // Divider and Code128 barcode sit in the point-name row (y=60 to 110) at the right.
            // Human-readable text is disabled because the code is already printed as text in the
            // header.
            tsc.addBar(370,60,1,50);
            tsc.add1DBarcode(380,65, LabelCommand.BARCODETYPE.CODE128, 40, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0,1,4,labelBean.getSamplecode());
        }
        // Date cell starts at x=300. Its divider shares the header row with the sample-code text
        // that begins at x=75.
        tsc.addBar(300,10,1,50);
        tsc.addText(305, 30, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getDate());
        tsc.addBar(410,10,1,50);
        // The class-name cell after the x=410 divider stays blank when the name is empty.
        if (labelBean.getClassname().length()>0){
            tsc.addText(415, 30, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getClassname());
        }
        // Rule at y=60 closes the header row.
        tsc.addBar(10,60,545,1);
        // 绘制文字
        tsc.addText(15, 75, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "点位");
        // Point names longer than 12 characters are split into two lines at y=60 and y=85. For
        // example, a 20-character name gives 12 and 8. The second line is not wrapped further.
        // Shorter names print once at y=75.
        if (labelBean.getPointname().length()>12)
        {
            tsc.addText(75, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getPointname().substring(0,12));
            tsc.addText(75, 85, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getPointname().substring(12));
        }
        else {
            tsc.addText(75, 75, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getPointname());
        }
        // Rule at y=110 closes the point-name row and starts the test-item block.
        tsc.addBar(10,110,545,1);
        //检测项目
        if (labelBean.getTestitem().length()>150){
            tsc.addText(15, 115, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(0,25));
            tsc.addText(15, 145, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(25,50));
            tsc.addText(15, 175, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(50,75));
            tsc.addText(15, 205, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(75,100));
            tsc.addText(15, 235, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(100,125));
            tsc.addText(15, 265, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(125,150));
            // Seventh and last possible line, at y=295. Everything past character 150 goes here
            // unwrapped, so very long items can run past the label width.
            tsc.addText(15, 295, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(150));
        }
        else if (labelBean.getTestitem().length()>125)
        {
            tsc.addText(15, 115, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(0,25));
            tsc.addText(15, 145, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(25,50));
            tsc.addText(15, 175, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(50,75));
            tsc.addText(15, 205, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(75,100));
            tsc.addText(15, 235, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(100,125));
            tsc.addText(15, 265, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(125));
        }
        else if (labelBean.getTestitem().length()>100)
        {
            tsc.addText(15, 115, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(0,25));
            tsc.addText(15, 145, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(25,50));
            tsc.addText(15, 175, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(50,75));
            tsc.addText(15, 205, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(75,100));
            tsc.addText(15, 235, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(100));
        }
        else if (labelBean.getTestitem().length()>75)
        {
            tsc.addText(15, 115, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(0,25));
            tsc.addText(15, 145, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(25,50));
            tsc.addText(15, 175, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(50,75));
            tsc.addText(15, 205, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(75));
        }
        else if (labelBean.getTestitem().length()>50)
        {
            tsc.addText(15, 115, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(0,25));
            tsc.addText(15, 145, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(25,50));
            tsc.addText(15, 175, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(50));
        }
        else if (labelBean.getTestitem().length()>25)
        {
            // A length of 26 to 50 gives two lines. A length of exactly 25 falls through to the
            // single-line branch below.
            tsc.addText(15, 115, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(0,25));
            tsc.addText(15, 145, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem().substring(25));
        }
        else {
            // Covers lengths 0 to 25, including an empty string, which prints nothing visible.
            tsc.addText(15, 115, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, labelBean.getTestitem());
        }

        // Rule at y=320 opens the 60-dot-high footer row.
        tsc.addBar(10,320,545,1);
        // A solid 20x20 square precedes the first footer word. The next two words are preceded by
        // hollow 20x20 boxes with a line thickness of 1.
        tsc.addBar(15,340,20,20);
        tsc.addText(40, 340, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,"未检");
        tsc.addBox(95,340,115,360,1);
        tsc.addText(120, 340, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,"检毕");
        tsc.addBox(175,340,195,360,1);
        tsc.addText(200, 340, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "留样");
        // Dividers at x=255 and x=315 span the full footer height (320 to 380) to separate the
        // mark area, the label word and the value cell.
        tsc.addBar(255,320,1,60);
        tsc.addText(260,340, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,"备注");
       tsc.addBar(315,320,1,60);
       // Prints the point flag, a "|", and the text StringUtil.setType returns for the parsed
       // sample type.
       tsc.addText(320,340, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
               LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,labelBean.getPointflag()+"|"+StringUtil.setType(Integer.parseInt( labelBean .getSampletype())));
        // Bottom rule at y=380 and the right border at x=555 close the frame started by the first
        // two bars.
        tsc.addBar(10,380,545,1);
        tsc.addBar(555,10,1,370);
        // The print, beep and cash-drawer commands are appended after all drawing, so they run
        // only once the label content is in the buffer.
        tsc.addPrint(1, 1); // 打印标签
        tsc.addSound(2, 100); // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        // The command vector holds bytes in the order the add calls were made, which is the order
        // the printer executes them.
        Vector<Byte> datas = tsc.getCommand();
        // The service method takes a String, so the raw command bytes are converted to a byte
        // array and Base64 encoded.
        String command = Base64.encodeToString(GpUtils.ByteTo_byte(datas), Base64.DEFAULT);
        try {
            int result = mGpService.sendLabelCommand(mPrinterIndex, command);
            // The returned int is used as an ordinal into ERROR_CODE, so it must be within the
            // enum's range.
            GpCom.ERROR_CODE errorCode = GpCom.ERROR_CODE.values()[result];
            // A successful send is silent. Only other codes show their error text.
            if(errorCode!= GpCom.ERROR_CODE.SUCCESS){
                ToastUtils.showShort(GpCom.getErrorText(errorCode));
            }
        } catch (RemoteException e) {
            // A RemoteException means the binder call to the print service failed. The user gets a
            // generic failure toast, and the label is not retried.
            e.printStackTrace();
            ToastUtils.showShort("打印失败");
        }
    }


}
