package cn.evbetro.app.api;

import java.io.Serializable;

/**
 * Desc：返回基类，服务器的回复 {"code":..,"msg":..,"data":..}
 * code 1 means success; msg is the server's message.
 */
public class BaseResp implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
