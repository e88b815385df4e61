/*
 * Plain holder for a chosen class's code and name. Both stay null until their setters run.
 */
package cn.evbetro.app.event;

/**
 * Carries the chosen sample class (code and name).
 */
public class ChooseClassEvent {
    String classcode;
    String classname;

    public String getClasscode() {
        return classcode;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
