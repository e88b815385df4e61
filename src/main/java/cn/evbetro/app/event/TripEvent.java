package cn.evbetro.app.event;

/**
 * 创建新行程/结束行程
 */
public class TripEvent {
    // TODO: 怎么设计数据结构
}
