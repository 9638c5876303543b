/*
 * Hooks into the network layer on both sides of each request. Before a request it adds a default
 * "channel" parameter and, when the user is logged in, a token header. When a response arrives, a
 * session-ending code clears the token, closes every tracked activity and opens the login screen.
 */
package com.dradera.pgy.manage;

import android.app.Activity;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.DataProcessor;
import com.enjoy.xbase.qk.model.CommonModel;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.module.login.LoginActivity;

public class IDataProcessor implements DataProcessor {
	@Override
	public void sendProcess(CommonModel commonModel) {
		// 添加API通用参数
		if (commonModel.getParameter_obj() != null && !commonModel.getParameter_obj().containsKey("channel")) {
			commonModel.put("channel", "2");
		}

		if (MyApp.getInstance().isLogin()) {
			commonModel.putHeader("token", MyApp.getInstance().getToken());
		}
	}

	@Override
	public boolean onReceive(String code, Object obj) {
		if (obj instanceof ResponseData) {
			ResponseData responseData = (ResponseData) obj;
			// Treats any of these five response codes as an ended session.
			if ("200003".equals(responseData.getCode())
					|| "200004".equals(responseData.getCode())
					|| "200005".equals(responseData.getCode())
					|| "900024".equals(responseData.getCode())
					|| "900005".equals(responseData.getCode())) {
				// 清除token并跳转登录页
				MyApp.getInstance().setToken("");
				Activity activity = MyApp.getInstance().getCurrentActivity();
				// With no current activity, the token is still cleared but no screen change
				// happens.
				if (activity != null) {
					MyActivitys.finishAll();
					LoginActivity.start(activity);
				}
			}
		}
		// Always returns false, whether or not the response code was acted on.
		return false;
	}

	@Override
	public void onErr(ERR err) {
	}
}
