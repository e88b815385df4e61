package cn.evbetro.app.event;

/**
 * Carries the task's new status code (as StringUtil.getStatus maps it).
 */
public class FileDescEvent {
    int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
