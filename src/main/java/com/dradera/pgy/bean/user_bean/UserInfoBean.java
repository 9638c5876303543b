/*
 * Basic user fields, defaulted to empty strings and type 0 so none starts null; auth_state is
 * typed Object, so it may hold any type.
 */
package com.dradera.pgy.bean.user_bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    public String business_name = "";
    public String mobile = "";
    public Object auth_state = "";
    public int type = 0;
    public String username = "";

}
