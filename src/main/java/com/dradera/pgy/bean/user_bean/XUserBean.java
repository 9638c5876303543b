/*
 * Groups a user's data parts into one serializable object, each created non-null when the object
 * is built. upUserData condenses the assets id and the personal basic info into a new UserData,
 * and also pushes the id to the app singleton. Call it after those two fields are filled.
 */
package com.dradera.pgy.bean.user_bean;

import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.bean.base.NameVal;
import com.dradera.pgy.bean.base.UserData;
import com.dradera.pgy.bean.common.CustomerServiceBean;
import com.dradera.pgy.bean.common.MyAssetsBean;
import com.dradera.pgy.bean.common.PersonalBasicInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XUserBean implements Serializable {

    /**
     * 特权
     */
    public List<LicenceBean> licence = new ArrayList<>();
    /**
     * 用户信息 基本信息
     */
    public UserInfoBean user_info = new UserInfoBean();
    public String token;
    /**
     * 联系信息
     */
    public ContactInfoBean contact_info = new ContactInfoBean();
    /**
     * 地址
     */
    public DeliveryAddressBean delivery_address = new DeliveryAddressBean();
    /**
     * 资产
     */
    public AssetsBean assets = new AssetsBean();
    /**
     * java 转成的 UserData
     */
    public UserData userData = new UserData();
    public String processReceipt = "";
    /**
     * 个人权益
     */
    public List<NameVal> myLicence = new ArrayList<>();
    public MyAssetsBean myAssets = new MyAssetsBean();
    public CustomerServiceBean customerService = new CustomerServiceBean();
    /**
     * 个人信息
     */
    public PersonalBasicInfoBean PersonalBasicInfo = new PersonalBasicInfoBean();
    public XUserBean() {
    }

    /**
     * Replaces userData with a new object, so any values set on the old one are lost.
     */
    public void upUserData() {
        UserData data = new UserData();
        if (myAssets != null) {
            data.setUserId(myAssets.getId());
            // Concatenating with an empty string turns the id into its string form before the
            // singleton stores it.
            MyApp.getInstance().setUserId(data.getUserId() + "");
        }

        if (PersonalBasicInfo != null) {
            // True only for exactly 1: a vip value of 0 or 2 gives false, and franchise maps to
            // join the same way.
            data.setVip(PersonalBasicInfo.getVip() == 1);
            data.setUserName(PersonalBasicInfo.getUsername());
            data.setType(PersonalBasicInfo.getType());
            data.setJoin(PersonalBasicInfo.getFranchise() == 1);
        }
        userData = data;
    }
}
