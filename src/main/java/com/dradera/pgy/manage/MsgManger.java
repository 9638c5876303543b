/*
 * Keeps app-wide counters for unread messages and cart items, and throttles the server refreshes
 * behind them. updateMsgCount first calls updateUserData, then fetches the notice counts at most
 * once per 3 minutes. updateUserData refreshes the profile at most once per 10 minutes. Each
 * timestamp is stamped before its request is sent and set back to 0 on failure, so the next call
 * retries. Count changes post MessageEvent(1) for the cart or MessageEvent(2) for messages on
 * EventBus, and the message total is also written to the launcher badge.
 */
package com.dradera.pgy.manage;

import android.text.TextUtils;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.tools.CommitLock;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.base.UserBean;
import com.dradera.pgy.bean.base.UserData;
import com.dradera.pgy.bean.common.NoticeMsg;
import com.dradera.pgy.bean.user_bean.XUserBean;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.event.MessageEvent;
import com.dradera.pgy.tools.xx_tool.xxbase.http.UserTool;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class MsgManger {
	private static final MsgManger instance = new MsgManger();
	public static MsgManger getInstance(){
		return instance;
	}

	/**
	 * Last-request times in milliseconds; 0 means the next update call is not throttled.
	 */
	private long msgTime = 0,userTime,cartTime = 0;
	private int msgCount = 0,cartCount = 0;
	private boolean showPromotion = false,showGuideInMyFragment = false;

	private NoticeMsg noticeMsg;

	/**
	 * Clears the counts, the throttles and the launcher badge, but keeps noticeMsg and the two UI
	 * flags.
	 */
	public void resetUser(){
		msgCount = 0;
		cartCount = 0;
		msgTime = 0;
		cartTime = 0;
        userTime = 0;
        ShortcutBadger.removeCount(MyApp.getInstance());
	}

	/**
	 * Unlike resetUser, this keeps the counts and badge and clears the two UI flags instead.
	 */
	public void resetApp(){
        msgTime = 0;
        cartTime = 0;
        userTime = 0;
        showPromotion = false;
        showGuideInMyFragment = false;
    }

	public int getMsgCount(){
		return msgCount;
	}

	public int getCartCount(){
		return cartCount;
	}

	public void setCartCount(int cartCount){
		this.cartCount = cartCount;
		EventBus.getDefault().post(new MessageEvent(1));
	}

	public void addCartCount(String cartCount){
		int added = 0;
		try{
			// A null or non-numeric string leaves added at 0, so the count stays the same but the
			// event is still posted.
			added = Integer.parseInt(cartCount);
		}catch (Exception e){

		}
		this.cartCount = this.cartCount + added;
		EventBus.getDefault().post(new MessageEvent(1));
	}

	public NoticeMsg getNoticeMsg(){
		return noticeMsg;
	}

	public UserData getUserData(){
		return UserTool.getUser().userData;
	}

	public boolean isShowPromotion() {
		return showPromotion;
	}

	public void setShowPromotion(boolean showPromotion) {
		this.showPromotion = showPromotion;
	}

	public boolean isShowGuideInMyFragment(){
		return showGuideInMyFragment;
	}

	public void setShowGuideInMyFragment(boolean showGuideInMyFragment){
		this.showGuideInMyFragment = showGuideInMyFragment;
	}

	/**
	 * 更新消息数量
	 * 3分钟刷新一次
	 * @param outDate 过期
	 */
	public void updateMsgCount(boolean outDate){
		updateUserData(false);
		if(!MyApp.getInstance().isLogin()){
			msgCount = 0;
			EventBus.getDefault().post(new MessageEvent(2));
			return;
		}
		// Skips when less than 180000 ms have passed since the last request, unless outDate forces
		// a refresh.
		if(System.currentTimeMillis() - msgTime < 1000 * 60 * 3 && !outDate){
			return;
		}
		// Stamping before the request makes calls in the next 3 minutes skip even while this
		// request is still in flight.
		msgTime = System.currentTimeMillis();
		CommonApi.buildMsgCount().submit(new RequestBack<ResponseData<NoticeMsg>>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(ResponseData<NoticeMsg> responseData) {
				if("000000".equals(responseData.getCode()) && responseData.getContent() != null){
					noticeMsg = responseData.getContent();
					updateMsgBadge();
				}else{
					msgTime = 0;
				}
			}

			@Override
			public void onFailed(ERR ex) {
				msgTime = 0;
			}
		});
	}

	private void updateMsgBadge(){
		// Sums the three category counts; for example, 2 feedback, 1 proposal and 3 system gives a
		// badge of 6.
		msgCount = noticeMsg.getFeedback().getNumber() + noticeMsg.getProposal().getNumber() + noticeMsg.getSystem().getNumber();
		EventBus.getDefault().post(new MessageEvent(2));
        ShortcutBadger.applyCount(MyApp.getInstance(), msgCount);
	}

	/**
	 * 消息数量-1
	 * @param type
     */
	public void readMsg(int type){
		// Type 0 is system, 1 proposal and 2 feedback; counts never drop below zero. msgCount and
		// the badge keep their values until updateMsgBadge runs again.
		if(noticeMsg == null){
			return;
		}
		if(type == 0){
			if(noticeMsg.getSystem().getNumber() > 0){
				noticeMsg.getSystem().setNumber(noticeMsg.getSystem().getNumber() - 1);
			}
		}else
		if(type == 1){
			if(noticeMsg.getProposal().getNumber() > 0){
				noticeMsg.getProposal().setNumber(noticeMsg.getProposal().getNumber() - 1);
			}
		}else
		if(type == 2){
			if(noticeMsg.getFeedback().getNumber() > 0){
                noticeMsg.getFeedback().setNumber(noticeMsg.getFeedback().getNumber() - 1);
			}
		}
	}

	private CommitLock cartLock = new CommitLock();

	/**
	 * 更新购物车数量
	 * @param outDate 过期
	 */
	public void updateCartCount(boolean outDate){
		if(!MyApp.getInstance().isLogin()){
			cartCount = 0;
			EventBus.getDefault().post(new MessageEvent(1));
			return;
		}
		// Uses a 600000 ms (10 minute) window that outDate overrides.
		if(System.currentTimeMillis() - cartTime < 1000 * 60 * 10 && !outDate){
			return;
		}
		cartLock.getCommitLock();
	}

	/**
	 * 获取用户userId
     */
	public void updateUserInfo(){
		// Fetches only when no userId is stored yet and a token exists.
		if(!TextUtils.isEmpty(MyApp.getInstance().getSavedUserId())){
			return;
		}
		String token = MyApp.getInstance().getToken();
		if(TextUtils.isEmpty(token)){
			return;
		}
		// The new userId is stored only when the response code is "000000" and content is present;
		// a failure is ignored.
		CommonApi.buildUserApi(MyApp.getInstance().getToken()).submit(new RequestBack<ResponseData<UserBean>>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(ResponseData<UserBean> userBeanResponseData) {
				if("000000".equals(userBeanResponseData.getCode()) && userBeanResponseData.getContent() != null){
					MyApp.getInstance().setUserId(userBeanResponseData.getContent().getId() + "");
				}
			}

			@Override
			public void onFailed(ERR ex) {

			}
		});
	}

	/**
	 * 10分钟刷新一次
	 * 更新用户信息
	 * @param outDate 是否刷新
    */
	public void updateUserData(boolean outDate){
		String token = MyApp.getInstance().getToken();
		if(TextUtils.isEmpty(token)){
			return;
		}
		// With userTime at 0, the first call always fetches. After that, a fetch needs more than
		// 600000 ms to have passed, or outDate.
		if(System.currentTimeMillis() - userTime > 1000 * 60 * 10 || outDate){
			userTime = System.currentTimeMillis();
            CommonApi.buildMyInfoApi().submit(new RequestBack<ResponseData<XUserBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<XUserBean> xUserBeanResponseData) {
                    if (xUserBeanResponseData.getCode().equals("000000")) {
                        xUserBeanResponseData.getContent().upUserData();
                        UserTool.upUser(xUserBeanResponseData.getContent());
                    }else{
                        userTime = 0;
                    }
                }

                @Override
                public void onFailed(ERR ex) {
                    userTime = 0;
                }
            });
		}
    }



}
