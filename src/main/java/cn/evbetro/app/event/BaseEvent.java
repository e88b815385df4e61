/*
 * Carries a single message string through its getter and setter.
 */
package cn.evbetro.app.event;

public class BaseEvent {
    String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
