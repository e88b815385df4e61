// Stand-in for the Gprinter SDK (com.gprinter.command.LabelCommand): builds a TSC/TSPL label
// program, one command line per call ending in CR LF. Text is encoded in GB2312 for the simplified
// Chinese font TSS24.BF2. getCommand returns the bytes built so far.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class LabelCommand {

    private static final Charset GB2312 = Charset.forName("GB2312");

    private final Vector<Byte> command = new Vector<>();

    public enum DIRECTION {
        FORWARD(0);

        final int value;

        DIRECTION(int value) {
            this.value = value;
        }
    }

    public enum MIRROR {
        NORMAL(0);

        final int value;

        MIRROR(int value) {
            this.value = value;
        }
    }

    public enum DENSITY {
        DNESITY10(10);

        final int value;

        DENSITY(int value) {
            this.value = value;
        }
    }

    public enum FONTTYPE {
        SIMPLIFIED_CHINESE("TSS24.BF2");

        final String value;

        FONTTYPE(String value) {
            this.value = value;
        }
    }

    public enum ROTATION {
        ROTATION_0(0);

        final int value;

        ROTATION(int value) {
            this.value = value;
        }
    }

    public enum FONTMUL {
        MUL_1(1);

        final int value;

        FONTMUL(int value) {
            this.value = value;
        }
    }

    public enum BARCODETYPE {
        CODE128("128");

        final String value;

        BARCODETYPE(String value) {
            this.value = value;
        }
    }

    public enum READABEL {
        DISABLE(0);

        final int value;

        READABEL(int value) {
            this.value = value;
        }
    }

    /** Cash drawer pin: 0 is pin 2, 1 is pin 5. */
    public enum FOOT {
        F5(1);

        final int value;

        FOOT(int value) {
            this.value = value;
        }
    }

    private void add(String line) {
        for (byte b : (line + "\r\n").getBytes(GB2312)) {
            command.add(b);
        }
    }

    /** A quoted TSC string; a double quote inside is written as \["]. */
    private static String quote(String text) {
        return "\"" + text.replace("\"", "\\[\"]") + "\"";
    }

    /** Label width and height in mm. */
    public void addSize(int width, int height) {
        add("SIZE " + width + " mm," + height + " mm");
    }

    /** Gap between labels in mm. */
    public void addGap(int gap) {
        add("GAP " + gap + " mm,0 mm");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        add("DIRECTION " + direction.value + "," + mirror.value);
    }

    public void addReference(int x, int y) {
        add("REFERENCE " + x + "," + y);
    }

    public void addDensity(DENSITY density) {
        add("DENSITY " + density.value);
    }

    public void addTear(EscCommand.ENABLE enable) {
        add("SET TEAR " + enable.value);
    }

    public void addCls() {
        add("CLS");
    }

    /** A filled rectangle, in dots. */
    public void addBar(int x, int y, int width, int height) {
        add("BAR " + x + "," + y + "," + width + "," + height);
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScale, FONTMUL yScale, String text) {
        add("TEXT " + x + "," + y + "," + quote(font.value) + "," + rotation.value + ","
                + xScale.value + "," + yScale.value + "," + quote(text));
    }

    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation,
                             int narrow, int wide, String content) {
        add("BARCODE " + x + "," + y + "," + quote(type.value) + "," + height + "," + readable.value + ","
                + rotation.value + "," + narrow + "," + wide + "," + quote(content));
    }

    /** An outlined rectangle from (x, y) to (xEnd, yEnd), in dots. */
    public void addBox(int x, int y, int xEnd, int yEnd, int thickness) {
        add("BOX " + x + "," + y + "," + xEnd + "," + yEnd + "," + thickness);
    }

    /** Prints the buffer: sets copies of labels, copies of each label. */
    public void addPrint(int sets, int copies) {
        add("PRINT " + sets + "," + copies);
    }

    public void addSound(int level, int interval) {
        add("SOUND " + level + "," + interval);
    }

    public void addCashdrwer(FOOT foot, int onTime, int offTime) {
        add("CASHDRAWER " + foot.value + "," + onTime + "," + offTime);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
