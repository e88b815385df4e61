package cn.evbetro.app.event;

/**
 * 创建采样点/采样点完成采样的两个Activity结束，需要刷新
 */
public class PointEvent {
    // TODO: 怎么设计数据结构
}
