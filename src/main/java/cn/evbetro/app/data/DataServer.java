/*
 * Supplies fixed in-memory sample data: lists of image URL strings with six, two and one entries,
 * four ad category labels, and a five-item itemsBean list that coverData marks as selected against
 * another list. Every method builds a new ArrayList on each call, so a caller can modify its
 * result without affecting later calls.
 */
package cn.evbetro.app.data;

import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据服务类
 */

public class DataServer {

    private static final String CYM_CHAD = "CymChad";

    public static List<String> getImagesData() {
        List<String> list = new ArrayList<>();
        list.add("http://pic22.photophoto.cn/20120112/0020032888635507_b.jpg");
        list.add("http://img1.3lian.com/2015/a1/95/d/105.jpg");
        list.add("http://pic20.photophoto.cn/20110827/0013026447172846_b.jpg");
        list.add("http://pic23.photophoto.cn/20120530/0020033092420808_b.jpg");
        list.add("http://pic20.photophoto.cn/20110827/0013026447172846_b.jpg");
        list.add("http://pic23.photophoto.cn/20120530/0020033092420808_b.jpg");
        return list;
    }

    public static List<String> getImagesData2() {
        List<String> list = new ArrayList<>();
        list.add("http://pic22.photophoto.cn/20120112/0020032888635507_b.jpg");
        list.add("http://img1.3lian.com/2015/a1/95/d/105.jpg");
        return list;
    }

    public static List<String> getImagesData1() {
        List<String> list = new ArrayList<>();
        list.add("http://pic22.photophoto.cn/20120112/0020032888635507_b.jpg");
        return list;
    }



    public static List<String> getAdCategoryData() {
        List<String> list = new ArrayList<>();
        list.add("企业广告");
        list.add("商品广告");
        list.add("个人广告");
        list.add("网红广告");
        return list;
    }

    /**
     * Builds five unselected items with ids 0 to 4 and names "name0" to "name4". coverData relies
     * on this fixed id range.
     */
    public static List<itemsBean> getBean() {
        List<itemsBean> list = new ArrayList<>();
        for (int j = 0; j < 5; j++) {
            itemsBean bean = new itemsBean();
            bean.setId(j);
            bean.setName("name"+j);
            bean.setSelect(false);
            list.add(bean);
        }
        return list;
    }

    /**
     * Starts from a fresh getBean list and sets select to true on each item whose id equals the id
     * of any entry in datas, so entries with ids outside 0 to 4 match nothing. For example, datas
     * holding ids 1 and 3 gives items 1 and 3 selected and the other three unselected. A null or
     * empty datas returns all five unselected.
     */
    public static List<itemsBean> coverData(List<itemsBean> datas) {
        List<itemsBean> list = getBean();
        if (datas != null && datas.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                itemsBean bean = list.get(j);
                for ( int i=0;i<datas.size();i++){
                    if (list.get(j).getId() == datas.get(i).getId()){
                       bean.setSelect(true);
                    }
                }

            }
        }

        return list;
    }
}
