/*
 * Checks the server for the latest app version and caches the result as an AppVersion, which says
 * whether an update exists and whether it is forced. checkVersion decides whether to reuse the
 * cache or fetch again. getVersion sends the request, and handleVersionInfo compares the reply
 * with the installed versionCode, stores the result and stamps checkTime. needShow limits how
 * often a non-forced prompt is shown, using showTime.
 */
package com.dradera.pgy.manage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.LastVersion;
import com.dradera.pgy.dao.CommonApi;

public class VersionManager {

	private long checkTime = 0;
	private long showTime;
	/**
	 * 60000 ms: type-1 checks inside this window reuse the cached result.
	 */
	private static final long intervalCheck = 1000 * 60 *1;
	private AppVersion appVersion;

	private static VersionManager instance = new VersionManager();

	public static VersionManager getInstance() {
		return instance;
	}

	private VersionManager() {
	}

	public void checkVersion(int type, CallBack callBack) {
		if(type == 1) {
			// Starts as true so that, with no cached result yet, the first type-1 call always
			// fetches.
			boolean forceUp = true;
			if (appVersion != null) {
				forceUp = appVersion.forced;
			}
			// A forced update is fetched every time, so the cache cannot hide a change. Every type
			// other than 1 always fetches.
			if (System.currentTimeMillis() - checkTime > intervalCheck || forceUp) {
				getVersion(callBack);
			} else {
				callBack.onBack(appVersion);
			}
		}else {
			getVersion(callBack);
		}
	}

	public long getCheckTime(){
		return checkTime;
	}

	private void getVersion(final CallBack callBack) {

		CommonApi.buildVersionApi().submit(new RequestBack<ResponseData<LastVersion>>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(ResponseData<LastVersion> lastVersionResponseData) {
				if (lastVersionResponseData.getCode().equals("000000")) {
					handleVersionInfo(lastVersionResponseData.getContent(), callBack);
				} else {
					callBack.onFail(lastVersionResponseData.getMessage());
				}
			}

			@Override
			public void onFailed(ERR ex) {
				callBack.onFail("版本检查失败，请检查网络是否通畅");
			}
		});
	}

	private void handleVersionInfo(LastVersion versionInfo, CallBack callBack) {
		AppVersion version = new AppVersion();
		// An installed version below the minimum forces the update. For example, installed 10,
		// minimum 12 and newest 15 gives forced with versionCode 15. Installed 10, minimum 8 and
		// newest 12 gives an optional update. A newest of 10 gives update false, with versionCode
		// left at 0 and downurl left null.
		if (versionInfo.getMinVersion() >getVersionCode(MyApp.getInstance())){
			version.forced = true;
		}else {
			version.forced = false;
		}
		if (version.forced) {
			version.versionCode = versionInfo.getNewVersion();
			version.update = true;
			version.downurl = versionInfo.getUrl();
			version.hint = versionInfo.getDescription();
		}else if (versionInfo.getNewVersion()>getVersionCode(MyApp.getInstance())) {
			version.versionCode = versionInfo.getNewVersion();
			version.update = true;
			version.downurl = versionInfo.getUrl();
			version.hint = versionInfo.getDescription();
		} else {
			version.update = false;
		}
		this.appVersion = version;

		// checkTime is stamped only after a successful reply, so a failed check lets the next
		// type-1 call fetch again.
		checkTime = System.currentTimeMillis();
		callBack.onBack(this.appVersion);
	}

	public boolean needShow(){
		if(appVersion == null){
			return false;
		}
		if(appVersion.forced){
			return true;
		}
		// A non-forced prompt shows at most once per 600000 ms and stamps showTime each time it
		// does.
		if(System.currentTimeMillis() - showTime > 1000 * 60 * 10){
			showTime = System.currentTimeMillis();
			return true;
		}
		return false;
	}

	public void reset(){
		checkTime = 0;
		showTime = 0;
	}

	/**
	 * 获取版本号
	 * @return 当前应用的版本号
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageManager packageManager = context.getApplicationContext().getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
			return versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Returns 0 when the package lookup fails.
		return versionCode;
	}

	public void setShowTime(long showTime){
		this.showTime = showTime;
	}

	/**
	 * 获取版本名称
	 *
	 * @return 当前应用的版本名称
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager packageManager = context.getApplicationContext().getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public AppVersion getAppVersion() {
		return appVersion;
	}

	public class AppVersion {

		public long versionCode;

		public boolean update;
		public boolean forced;

		public String downurl;
		public String hint;
	}

	public interface CallBack {

		void onBack(AppVersion appVersion);
		void onFail(String reason);
	}
}
