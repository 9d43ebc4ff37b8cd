/*
 * Probes a list of base addresses in parallel and sorts them into reachable and unreachable lists.
 * A caller sets the addresses with setCheckHosts, runs blockCheck, then reads getAvailable and
 * getUnavailable. blockCheck replaces both lists each time it gets past invokeAll, so the getters
 * return null until the first such run. Each address becomes a HostCheckTask on its own pool
 * thread, which opens and closes a URLConnection; https addresses get an SSL socket factory built
 * around TrustAllCertsManager and NoopHostnameVerifier. The instance holds mutable state, so
 * FallbackManager locks it around the whole set, check and read sequence.
 */
package com.sf.network.http.fallback;

import android.util.Log;

import com.sf.network.http.engine.AbstractHttpTaskEngine;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class DnsAvailableCheck {

	 protected static final boolean DEBUG = AbstractHttpTaskEngine.IS_DEBUG;
	/**
	 * Addresses to probe. blockCheck shuffles this list in place, so the caller's own list changes
	 * order.
	 */
	private List<String> checkHosts;
	/**
	 * Filled by blockCheck with the strings each successful probe returned, which are the same
	 * strings that were passed in.
	 */
	private ArrayList<String> availableHosts;
	private ArrayList<String> unavailableHosts;
	/**
	 * 获取可用的地址
	 * @return
	 */
	public List<String> getAvailable(){
		return availableHosts;
	}
	/**
	 * 获取不可用的地址
	 * @return
	 */
	public List<String> getUnavailable(){
		return unavailableHosts;
	}
	/**
	 * 设置可以连接检测的ip或 host
	 * 指定检测的地址
	 * @param hosts
	 */
	public void setCheckHosts(List<String> hosts){
		this.checkHosts = hosts;
	}
	
	/**
	 * 同步方法 阻塞调用方，多线程验证入口地址
	 * 耗时较长，建议放在子线程中使用
	 */
	public void blockCheck(){
		// Without addresses, the results of the previous run stay as they were.
		if(checkHosts == null){
			return;
		}
		ExecutorService exec = null;
		try{
			Collections.shuffle(checkHosts);
			//根据待检测地址列表长度创建线程池
			exec = Executors.newFixedThreadPool(checkHosts.size());
			ArrayList<HostCheckTask> task = new ArrayList<>();
			for(int i=0;i<checkHosts.size();i++){
				HostCheckTask hostCheckTask = new HostCheckTask(checkHosts.get(i));
				task.add(hostCheckTask);
			}
			//批量执行连接检测任务
			List<Future<String>> result = exec.invokeAll(task, 10000, TimeUnit.MILLISECONDS);
			availableHosts = new ArrayList<>();
			unavailableHosts = new ArrayList<>();
			Iterator<HostCheckTask> taskIterator = task.iterator();
			for(Future<String> future:result){
				HostCheckTask checkTask = taskIterator.next();
				String host = checkTask.getHost();
				try{
					// A task cancelled by the timeout makes get throw, so its host goes to the
					// unavailable list. A null result means the probe itself failed.
					String r = future.get();
					if(r!=null){
						availableHosts.add(r);
					}else{
						unavailableHosts.add(host);
					}
				}catch(Exception e){
					unavailableHosts.add(host);
				}
			}
		}catch(Throwable ee){
			ee.printStackTrace();
		}finally{
			//禁用线程池
			if(exec!=null){
				exec.shutdown();
			}
		}
	}

	
	/**
	 * Probes one address. call returns the address after a successful connect, and returns null
	 * for a null address or any exception.
	 */
	private static final class HostCheckTask implements Callable<String>{

		private final String host;
		
		public HostCheckTask(String host){
			this.host = host;
		}
		public String getHost(){
			return host;
		}
		@Override
		public String call() throws Exception {
			return checkReachable();
		}
		/**
		 * 同步方法，检查地址状态
		 * @return
		 */
		public String checkReachable(){
			if(this.host == null){
				return null;
			}
			try{
				// The address must be a full URL with a scheme. A bare IP or host name makes new
				// URL throw, and the probe returns null.
				URL url = new URL(this.host);
				if(DEBUG){
					Log.d("DnsAvailableCheck", "ip:"+ url.getHost()+" port:"+ url.getPort());
				}
				javax.net.ssl.SSLContext sslcontext = null;
				URLConnection connection = null;
				// Any address containing "https" anywhere takes the SSL path, and its connection
				// is cast to HttpsURLConnection.
				if(this.host.indexOf("https")!=-1){
					sslcontext = SSLContext.getInstance("SSL");
					sslcontext.init(null,
							new TrustManager[] { new DnsAvailableCheck.TrustAllCertsManager()},
							new SecureRandom());
							connection = url.openConnection();
					((HttpsURLConnection)connection).setSSLSocketFactory(sslcontext.getSocketFactory());
					((HttpsURLConnection)connection).setHostnameVerifier(new DnsAvailableCheck.NoopHostnameVerifier());
				}else{
					connection = url.openConnection();
				}
				connection.setDoOutput(true);
				// Each probe allows 10 s to connect and 10 s to read, but the overall 10 s limit
				// in blockCheck ends the wait no later than that.
				connection.setReadTimeout(10000);
				connection.setConnectTimeout(10000);
				// Only the connection is attempted, including the TLS handshake for https. No
				// request is sent and no response is read, and disconnect then releases the
				// socket.
				connection.connect();
				if(connection instanceof HttpURLConnection){
					((HttpURLConnection)connection).disconnect();
				}
				return this.host;
			}catch(Exception e){
			}
			return null;
		}
	}
	
	/**
	 * Accepts any client chain. For server chains it builds the default TrustManagerFactory over
	 * the system trust store (null KeyStore) and delegates to its first X509TrustManager. It
	 * throws if the factory offers none.
	 */
	private static class TrustAllCertsManager implements X509TrustManager {

		public void checkClientTrusted(
				X509Certificate[] chain, String authType)
				throws CertificateException {

		}

		public void checkServerTrusted(
				X509Certificate[] chain, String authType)
				throws CertificateException {
			TrustManagerFactory tmf;
			try {
				tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init((KeyStore) null);
			} catch (GeneralSecurityException e) {
				throw new CertificateException(e);
			}
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					((X509TrustManager) tm).checkServerTrusted(chain, authType);
					return;
				}
			}
			throw new CertificateException("No default X509TrustManager");
		}

		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	}
	/**
	 * Delegates every check to HttpsURLConnection's default verifier, so host names are verified
	 * as on an ordinary HTTPS connection.
	 */
	private static class NoopHostnameVerifier implements HostnameVerifier {

		public boolean verify(String hostname,
				SSLSession session) {
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	}
}
