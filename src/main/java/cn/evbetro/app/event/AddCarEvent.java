package cn.evbetro.app.event;

/**
 * Event with no fields: vehicles were assigned, so the assignment list reloads.
 */
public class AddCarEvent {
}
