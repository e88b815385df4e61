package cn.evbetro.app.event;

/**
 * Asks the task lists to reload, filtered by keywords (null when posted without any).
 */
public class TaskOrderEvent {
    String keywords;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
