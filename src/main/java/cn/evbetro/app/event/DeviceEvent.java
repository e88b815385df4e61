package cn.evbetro.app.event;

/**
 * Event with no fields; receivers react to its type alone.
 */
public class DeviceEvent {
    // TODO: 设备绑定和蓝牙连接后需要传事件，还没想好逻辑不然不好写
}
