/*
 * Empty serializable base for request objects, with a fixed serialVersionUID.
 */
package cn.evbetro.app.api;

import java.io.Serializable;

/**
 * Desc：请求基类
 */

public class BaseReq implements Serializable {
    private static final long serialVersionUID = -2757603431870487715L;

}
