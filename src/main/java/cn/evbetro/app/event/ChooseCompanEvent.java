/*
 * Carries the details of a chosen company as four strings: name, address, contact person and
 * phone. Each field stays null until its setter is called, and any field that is never set reads
 * back as null.
 */
package cn.evbetro.app.event;

public class ChooseCompanEvent {
    private String companyName;
    private String companydAdress;
    private String companydContact;
    private String companydPhone;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanydAdress() {
        return companydAdress;
    }

    public void setCompanydAdress(String companydAdress) {
        this.companydAdress = companydAdress;
    }

    public String getCompanydContact() {
        return companydContact;
    }

    public void setCompanydContact(String companydContact) {
        this.companydContact = companydContact;
    }

    public String getCompanydPhone() {
        return companydPhone;
    }

    public void setCompanydPhone(String companydPhone) {
        this.companydPhone = companydPhone;
    }
}
