/*
 * Pairs one evidence record with the row type that a multi-type list adapter reads through
 * getItemType to pick the row layout.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.proof.entity;

import cn.evbetro.app.api.account.resp.EvidenceListResp;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem implements MultiItemEntity {
    public static final int FIRST_TYPE = 1;
    public static final int SECOND_TYPE = 2;
    public static final int THIRD_TYPE = 3;
    public static final int FOUR_TYPE = 4;

    /**
     * The proof presenter sets this to one of the type constants, according to the record's
     * evidence class.
     */
    private int itemType;
    private EvidenceListResp.DataBean dataBean;


    public MultipleItem(int itemType, EvidenceListResp.DataBean dataBean){
        this.itemType = itemType;
        this.dataBean = dataBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public EvidenceListResp.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(EvidenceListResp.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
