package cn.evbetro.app.event;

/**
 * Event with no fields: a task was cancelled.
 */
public class CancelEvent {
}
