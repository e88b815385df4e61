/*
 * Reply with no data field of its own; only code and msg from BaseResp are read.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

@Deprecated
public class QueryInfoResp extends BaseResp {
}
