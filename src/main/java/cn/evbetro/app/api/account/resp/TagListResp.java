/*
 * Reply that adds nothing to BaseResp, so only its code and msg are read.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

public class TagListResp extends BaseResp {
}
