package cn.evbetro.app.modules.taskdetail.items.bean;

import java.io.Serializable;

/**
 * A selectable entry (test item, sampler, ...): _id is the server id, code the item code,
 * tag "Y" marks a group leader. Serializable because lists of it travel as intent extras.
 */
public class itemsBean implements Serializable {

    private String _id;
    private int id;
    private String name;
    private String code;
    private String tag;
    private boolean select;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
