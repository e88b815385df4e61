/*
 * Carries edited company information as four strings: name, address, contact person and phone. It
 * has the same fields as ChooseCompanEvent but is a distinct type, and each getter returns null
 * until its setter has been called.
 */
package cn.evbetro.app.event;

public class EditInfoEvent {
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
