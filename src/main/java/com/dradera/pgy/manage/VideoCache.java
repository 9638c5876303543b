/*
 * Creates one HttpProxyCacheServer for video on the first init call, capped at 60 MiB (62914560
 * bytes). Later init calls do nothing, and getInstance returns null until init has run.
 */
package com.dradera.pgy.manage;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class VideoCache {

	private static HttpProxyCacheServer instance;

	public static void init(Context context){
		if(instance == null){
			instance = new HttpProxyCacheServer.Builder(context)
					.maxCacheSize(1024 * 1024 * 60)
					.build();
		}
	}

	public static HttpProxyCacheServer getInstance(){
		return instance;
	}

}
