package com.sf.network.http.fallback;

import android.util.Log;

import com.sf.network.http.engine.AbstractHttpTaskEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FallbackUtil {
	 protected  static final boolean DEBUG = AbstractHttpTaskEngine.IS_DEBUG;
	 

	/**
	 * 修改uri的域名为指定的ip或host
	 * 
	 * @param uri
	 * @param domain
	 * @return
	 */
	public static String changeDomain(String uri, String domain) {
		if (DEBUG) {
			Log.d("FallbackUtil", "begin change uri:" + uri + " ; domain:" + domain);
		}
		if (uri == null || uri.trim().equals("")) {
			return uri;
		}
		int indexHttp = uri.indexOf("http://");
		String oldUri = null;
		if (indexHttp != -1) {
			String urlPath = uri.substring(indexHttp + "http://".length());
			int indexSplit = urlPath.indexOf("/");
			if (indexSplit != -1) {
				oldUri = urlPath.substring(0, indexSplit);
				return uri.substring(0, indexHttp + "http://".length()) + domain + urlPath.substring(indexSplit);
			}

		} else {
			indexHttp = uri.indexOf("https://");
			if (indexHttp != -1) {
				String urlPath = uri.substring(indexHttp + "https://".length());
				int indexSplit = urlPath.indexOf("/");
				if (indexSplit != -1) {
					oldUri = urlPath.substring(0, indexSplit);
					return uri.substring(0, indexHttp + "https://".length()) + domain + urlPath.substring(indexSplit);
				}
			} else {
				indexHttp = uri.indexOf("ftp://");
				if (indexHttp != -1) {
					String urlPath = uri.substring(indexHttp + "ftp://".length());
					int indexSplit = urlPath.indexOf("/");
					if (indexSplit != -1) {
						oldUri = urlPath.substring(0, indexSplit);
						return uri.substring(0, indexHttp + "ftp://".length()) + domain + urlPath.substring(indexSplit);
					}
				}
			}
		}
		if (DEBUG) {
			Log.d("FallbackUtil", "finish change uri:" + uri + " ; domain:" + domain);
		}
		return uri;
	}

	public static boolean isAvailableUrl(String url) {
		if (url == null || url.trim().equals("")) {
			return false;
		}
		String strIP = "http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?:([\\d-]+/)";
		return matchesPattern(strIP, url);
	}

	private static boolean matchesPattern(String pattern, String s){
		   // The pattern is compiled again on every call.
		   return Pattern.compile(pattern).matcher(s).matches();
	}

	

	/**
	 * Manual check that prints whether one sample address passes isAvailableUrl.
	 */
	public static void main(String[] args) {
		ArrayList<String> hosts = new ArrayList<String>();
		hosts.add("https://service-a.example:5008/");
		hosts.add("https://service-b.example:8943/");
		hosts.add("https://www.baidu.com:80/");
		hosts.add("https://www.qq.com:80/");
		hosts.add("https://service-b.example:8941/");
		boolean isUrl=isAvailableUrl("https://10.202.60.55:8963/");
		System.out.print("isUrl:"+isUrl);
		
	}

	/**
	 * Removes every entry that fails isAvailableUrl from hosts in place and returns the removed
	 * entries. Null input gives an empty list.
	 */
	public static List trimIllegalHost(ArrayList<String> hosts) {
		List illegalHostList= new ArrayList();
		if(hosts== null){
			return illegalHostList;
		}
		for(String host:hosts){
			boolean isHost = isAvailableUrl(host);
			if(!isHost){
				illegalHostList.add(host);
			}
		}
		if(illegalHostList.size()>0){
			hosts.removeAll(illegalHostList);
		}
		return illegalHostList;
	}

}
