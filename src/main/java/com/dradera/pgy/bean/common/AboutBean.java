/*
 * Holder for account details: a short code, a receipt string, customer service, asset and personal
 * info beans, and a list of NameVal licence entries. Each is exposed through a plain getter and
 * setter with no checks.
 */
package com.dradera.pgy.bean.common;

import com.dradera.pgy.bean.base.NameVal;

import java.util.List;

public class AboutBean {
    private String shortCode;
    private String processReceipt;
    private CustomerServiceBean customerService;
    private MyAssetsBean myAssets;
    private PersonalBasicInfoBean PersonalBasicInfo;
    private List<NameVal> myLicence;

    public String getProcessReceipt() {
        return processReceipt;
    }

    public void setProcessReceipt(String processReceipt) {
        this.processReceipt = processReceipt;
    }

    public CustomerServiceBean getCustomerService() {
        return customerService;
    }

    public void setCustomerService(CustomerServiceBean customerService) {
        this.customerService = customerService;
    }

    public MyAssetsBean getMyAssets() {
        return myAssets;
    }

    public void setMyAssets(MyAssetsBean myAssets) {
        this.myAssets = myAssets;
    }

    public PersonalBasicInfoBean getPersonalBasicInfo() {
        return PersonalBasicInfo;
    }

    /**
     * The parameter differs from the field only in case, so the field is assigned without this.
     */
    public void setPersonalBasicInfo(PersonalBasicInfoBean personalBasicInfo) {
        PersonalBasicInfo = personalBasicInfo;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public List<NameVal> getMyLicence() {
        return myLicence;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setMyLicence(List<NameVal> myLicence) {
        this.myLicence = myLicence;
    }
}
