/*
 * Has no fields, so an instance signals only through its type.
 */
package cn.evbetro.app.event;

public class LabelEvent {
}
