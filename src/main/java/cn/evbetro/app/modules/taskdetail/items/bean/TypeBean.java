/*
 * A greenDAO entity for one cached type, held as a name and a code under a local key.
 */
package cn.evbetro.app.modules.taskdetail.items.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A cached sample class / test field type (name and code), stored by TypeManager.
 */
@Entity
public class TypeBean {

    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String code;

    /**
     * Leaves the id null, so the database assigns a key when this bean is inserted.
     */
    public TypeBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Takes every column, including the key.
     */
    public TypeBean(Long id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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
}
