/*
 * A greenDAO entity for one signed-in account, holding its user id, real name, role name and login
 * time. The class does nothing beyond storing these values, and greenDAO maps each field to a
 * column.
 */
package cn.evbetro.app.modules.login.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The signed-in user. The row key is a local id, so LoginModel can reuse the current row for
 * another account; loginTime orders the users (newest is current).
 */
@Entity
public class User {

    /**
     * Boxed, so null can mean "not yet stored"; with autoincrement the database assigns the key
     * when such a row is inserted.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userid;
    private String realname;
    private String rolename;
    /**
     * A primitive long, so it is 0 until setLoginTime is called.
     */
    private long loginTime;

    public User() {
    }

    /**
     * Takes every column, including the key; passing a null id leaves the key for the database to
     * assign on insert.
     */
    public User(Long id, String userid, String realname, String rolename, long loginTime) {
        this.id = id;
        this.userid = userid;
        this.realname = realname;
        this.rolename = rolename;
        this.loginTime = loginTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
