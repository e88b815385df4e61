package cn.evbetro.app.event;

/**
 * Event with no fields; receivers react to its type alone.
 */
public class AssignedEvent {
    // TODO 跟新负责人怎么做
}
