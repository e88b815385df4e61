// Stand-in for the Gprinter SDK (com.gprinter.command.EscCommand): only the on/off switch that
// LabelCommand.addTear takes.
package com.gprinter.command;

public class EscCommand {

    public enum ENABLE {
        ON("ON");

        final String value;

        ENABLE(String value) {
            this.value = value;
        }
    }
}
