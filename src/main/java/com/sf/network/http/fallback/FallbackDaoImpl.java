/*
 * Persists host lists and single host strings through the FilePropertiesUtil singleton, storing
 * both key and value Base64-encoded; lists are stored as JSON array text. init must run before any
 * save or read, and FallbackManager calls it right after creating the DAO. Every method catches
 * and prints its own exceptions, and the reads return null on any failure.
 */
package com.sf.network.http.fallback;

import android.content.Context;

import com.squareup.okhttp.internal.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 地址哪里缓存列表使用文件缓存
 */
public class FallbackDaoImpl  implements FallbackDao {

	@Override
	public void save(String key, List<String> list) {
		try{
			// A null or empty list is ignored, so whatever was stored under the key before is
			// kept.
			if(list == null || list.size()==0){
				return;
			}
			JSONArray json =new JSONArray(list);
			String value = json.toString();
			FilePropertiesUtil.getInstance().setProperties(encodeKey(key),encodeKey(value));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private String encodeKey(String key){
		// Null or blank input maps to an empty string. So save(key, null) stores an empty value,
		// which getHost later reads back as null.
		if(key==null || key.trim().equals("")){
			return "";
		}
		String  str = Base64.encode(key.getBytes());
		return str;
	}
	@Override
	public void save(String key, String value) {
		try{
			FilePropertiesUtil.getInstance().setProperties(encodeKey(key),encodeKey(value));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public String getHost(String key) {
		String str = null;
		try{
			Object objStr = FilePropertiesUtil.getInstance().getProperties().get(encodeKey(key));
			if(objStr == null){
				return null;
			}
			str = objStr.toString();
			if(str.trim().equals("")){
				return null;
			}
			str = decodeValue(str);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		return str;
	}

	@Override
	public List<String> getHosts(String key) {
		List<String> list = null;
		try{
			Object objStr = FilePropertiesUtil.getInstance().getProperties().get(encodeKey(key));
			if(objStr == null){
				return null;
			}
			String v = objStr.toString();
			v = decodeValue(v);
			JSONArray json = new JSONArray(v);
			// An empty stored array reads back as null, the same as a missing key.
			if(json.length()==0){
				return null;
			}
			list = new ArrayList<>();
			for(int i=0,len=json.length();i<len;i++){
				list.add(json.getString(i));
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		return list;
	}
	private String decodeValue(String str){
		// Decodes with the platform default charset, the same one getBytes used when saving.
		str = new String(Base64.decode(str.getBytes()));
		return str;
	}
	public void init(Context context) {
		FilePropertiesUtil.getInstance().init(context);
	}
	
}
