/*
 * Keeps the current base address for HTTP requests and refreshes it in the background from several
 * sources: a server-supplied host list, a nearest-access address, cached results and the
 * configured defaults. init stores the defaults and queues setup plus a first update on a
 * three-thread executor. A refresh first asks NearestAccessHost for the nearest address when
 * online, then POSTs to hostsUrl and passes the parsed list to saveAndCheckHosts. That method
 * probes the candidates with DnsAvailableCheck, caches the results through FallbackDaoImpl,
 * rebuilds the two RandomHost pools and picks currentBaseUri, sharing the FallbackManager.class
 * lock with getBaseUri.
 */
package com.sf.network.http.fallback;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.sf.network.http.HttpRequestListener;
import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.AbstractHttpTaskEngine;
import com.sf.network.http.engine.HttpNet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class FallbackManager implements IFallBackManager {

	/**
	 * Double-checked singleton: volatile makes the fully constructed instance visible to threads
	 * that skip the lock.
	 */
	private static volatile FallbackManager instance = null;
	private static final boolean DEBUG = AbstractHttpTaskEngine.IS_DEBUG;
	private String hostsUrl;
	/**
	 * Pool built from the unreachable hosts, initially the configured defaults. It is used when
	 * httpRandomHost is null or empty.
	 */
	private volatile RandomHost defaultRandomHost;
	/**
	 * Pool of hosts that passed the last probe, or the same object as defaultRandomHost when none
	 * did.
	 */
	private volatile RandomHost httpRandomHost;
	private FallbackDaoImpl fallbackDao;
	/**
	 * init sets this to true before its queued setup runs, so getBaseUri can already answer from
	 * the default pool while the helpers are still being built.
	 */
	private volatile boolean initialized;
	private List<String> defaultHosts;
	// 记录当前地址
	private String currentBaseUri;
	// 服务器下发最近访问地址(接入点地址)
	private String nearestAccessUrl;
	private Context context;
	private ExecutorService executor = null;

	private DnsAvailableCheck dnsAvailableCheck;
	// 需要定位
	private NearestAccessHost nearestAccessHost;

	private FallbackManager() {
		this.executor = Executors.newFixedThreadPool(3);
	}

	public static FallbackManager getInstance() {
		if (instance == null) {
			synchronized (FallbackManager.class) {
				if (instance == null) {
					instance = new FallbackManager();
				}
			}
		}
		return instance;
	}

	@Override
	public void init(Context context, final FallbackInitConfig config) {
		if (context == null) {
			throw new RuntimeException("context is null");
		}
		// The default pool exists at once, so getBaseUri can return a host before any server list
		// arrives.
		this.defaultRandomHost = new RandomHost(config.getDefaultHosts());
		this.hostsUrl = config.getHostsUrl();
		this.defaultHosts = config.defaultHosts;
		// 标记已经初始化
		this.initialized = true;
		// Only the application context is kept, so the long-lived singleton holds no Activity.
		this.context = context.getApplicationContext();
		executor.submit(new Runnable() {
			@Override
			public void run() {
				// Helper construction, DAO file setup and receiver registration run off the
				// caller's thread. update comes last because saveAndCheckHosts needs fallbackDao
				// and dnsAvailableCheck.
				FallbackManager.this.nearestAccessHost = new NearestAccessHost(FallbackManager.this.context, config.nearestAccessUrl);
				FallbackManager.this.fallbackDao = new FallbackDaoImpl();
				FallbackManager.this.dnsAvailableCheck = new DnsAvailableCheck();
				FallbackManager.this.fallbackDao.init(FallbackManager.this.context);
				NetWorkReceiver.registerReceiver(FallbackManager.this.context);
				FallbackManager.this.update();
			}
		});
	}

	private boolean isListEmpty(List<String> hosts) {
		if (hosts == null || hosts.size() == 0) {
			return true;
		}
		return false;
	}

	private List<String> parseHosts(String domain) {
		List<String> hosts = null;
		try {
			Map<String, String> result = new HashMap<String, String>();
			if (DEBUG) {
				Log.d("FallbackManager", "domain=" + domain);
			}
			if (domain == null || domain.trim().equals("")) {
				return null;
			}
			JSONObject j = new JSONObject(domain);
			Boolean isOK = j.optBoolean("success");

			if (isOK) {
				String tmp = j.getString("obj");
				String[] hostsArray = tmp.split(",");
				if (hostsArray == null || hostsArray.length == 0) {
					return null;
				}
				hosts = new ArrayList<String>();
				for (String h : hostsArray) {
					hosts.add(h);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hosts;
	}

	/**
	 * Prefers the probed pool and falls back to the default pool. It returns null when both are
	 * null or empty.
	 */
	private String nextBaseUri() {
		String curBaseUri = null;
		if (httpRandomHost != null && !httpRandomHost.isEmpty()) {
			curBaseUri = httpRandomHost.nextHost();
			if (DEBUG) {
				Log.d("FallbackManager", "use http domain host list! domain=" + curBaseUri);
			}
		} else if (defaultRandomHost != null && !defaultRandomHost.isEmpty()) {
			curBaseUri = defaultRandomHost.nextHost();
			if (DEBUG) {
				Log.d("FallbackManager", "use default domain host list! domain=" + curBaseUri);
			}
		}
		return curBaseUri;
	}



	/*
	 * 去除重复元素
	 */
	public static void removeDuplicate(List list) {
		// 利用HashSet中元素不能重复的特点
		HashSet h = new HashSet(list);
		// Copying through a HashSet drops repeats but also loses the original order, so the list
		// comes back in hash order.
		list.clear();
		list.addAll(h);
	}

	/**
	 * The lock covers only queuing the refresh; the work itself runs later on the executor.
	 */
	public synchronized void update() {
		if (!initialized) {
			return;
		}
		switchDomain();
	}

	/**
	 * 切换域名
	 */
	public void switchDomain() {
		if (!initialized) {
			return;
		}
		executor.submit(new Runnable() {

			@Override
			public void run() {
				boolean isConnected = NetWorkUtil.isNetworkConnected(context);
				// When offline, no remote lookup is tried and the cached probe results are reused
				// through saveAndCheckHosts(null).
				if (isConnected) {
					Location location = LocationUtils.getLocation(context);
					// Without a location, both coordinates stay 0.0 and are still sent to the
					// nearest-access lookup.
					double longitude = 0l;
					double latitude = 0l;
					if (location != null) {
						longitude = location.getLongitude();
						latitude = location.getLatitude();
					}
					nearestAccessHost.getNearAccessHost(longitude, latitude, new NearestAccessListener() {
						@Override
						public void onSuccess(String nearestAccessHost) {
							// Success and failure both go on to fetchHostsFromServer. Only success
							// updates nearestAccessUrl, so a failure keeps the previous value.
							FallbackManager.this.nearestAccessUrl = nearestAccessHost;
							if (DEBUG) {
								Log.d("FallbackManager", "nearestAccessHost =" + nearestAccessUrl);
							}
							fetchHostsFromServer();
						}

						@Override
						public void onFail(String msg, int erroCode) {
							if (DEBUG) {
								Log.d("FallbackManager", "nearestAccessHost errorMsg=" + msg + " errorCode=" + erroCode);
							}
							fetchHostsFromServer();
						}
					});
				} else {
					saveAndCheckHosts(null);
				}
			}
		});
	}

	private void fetchHostsFromServer() {
		if (DEBUG) {
			Log.d("FallbackManager", "get from http:" + hostsUrl);
		}
		HttpRequestListener listener = new HttpRequestListener() {
			@Override
			public boolean onSuccess(int i, final String response) {
				// The response is handled on the executor, so this callback returns at once while
				// probing blocks for up to 10 s.
				executor.submit(new Runnable() {

					@Override
					public void run() {
						List<String> hosts = null;
						if (response != null && !response.trim().equals("")) {
							hosts = parseHosts(response);
						}
						saveAndCheckHosts(hosts);
					}
				});

				return true;
			}

			@Override
			public void onFailed(int i, int j, String str) {
				executor.submit(new Runnable() {

					@Override
					public void run() {
						// 获取远程配置地址失败后,检测本地的
						saveAndCheckHosts(null);
					}
				});
			}
		};
		// With no hostsUrl, no request is made and neither callback runs, so this refresh ends
		// without reaching saveAndCheckHosts.
		if (hostsUrl != null) {
			HashMap<String, String> requestHeads = new HashMap<>();
			requestHeads.put("Accept", "application/json");
			requestHeads.put("content-type", "application/json");
			byte[] bytes = "".getBytes();
			// 线路切换使用ignoreFallback为true,代表使用用配置的IP,不使用备用地址
			HttpRequestTask httpTask = new HttpRequestTask.Builder().builderContext(context).builderListener(listener)
					.builderHeaders(requestHeads).builderMethod(HttpNet.HttpMethod.METHOD_POST).builderUrl(hostsUrl)
					.buildIgnoreFallback(true)
					.builderContent(bytes).build();
			HttpTaskManager.getInstance().startHttpTask(httpTask);
		}
	}

	/**
	 * Works out the candidate hosts, probes them or reloads cached results, rebuilds the pools and
	 * picks currentBaseUri. Any exception is printed.
	 */
	private void saveAndCheckHosts(List<String> http_hostsfromhttp) {
		try {
			String nearestAccessHost = null;
			// A fresh non-empty server list replaces the cached "http_hosts". Otherwise the cached
			// list is used, which may be null.
			if (!isListEmpty(http_hostsfromhttp)) {
				fallbackDao.save("http_hosts", http_hostsfromhttp);
				if (DEBUG) {
					Log.d("FallbackManager", "save to dao");
				}
			} else {
				http_hostsfromhttp = fallbackDao.getHosts("http_hosts");
				if (DEBUG) {
					Log.d("FallbackManager", "get from dao");
				}
			}

			boolean isConnected = NetWorkUtil.isNetworkConnected(context);
			List<String> hostsAvailable = http_hostsfromhttp;
			// Starting values for the offline path: the cached server hosts count as available and
			// the configured defaults as unavailable.
			List<String> hostsUnavailable = defaultHosts;

			if (isConnected) {
				if (DEBUG) {
					Log.d("FallbackManager", "dnsAvailableCheck.blockCheck(); before");
				}
				// When online, every candidate is probed: the server hosts, the defaults and the
				// nearest-access URL, merged into one deduplicated list. For example, server
				// [A,B], defaults [B,C] and nearest D give the set {A,B,C,D}.
				if (http_hostsfromhttp == null) {
					http_hostsfromhttp = new ArrayList<>();
				}
				if (!isListEmpty(defaultHosts)) {
					http_hostsfromhttp.addAll(defaultHosts);
				}
				if (nearestAccessUrl != null) {
					http_hostsfromhttp.add(nearestAccessUrl);
				}
				removeDuplicate(http_hostsfromhttp);
				// Locking the shared checker keeps set, check and read as one step, so two
				// refreshes cannot mix their host lists and results.
				synchronized (dnsAvailableCheck) {
					dnsAvailableCheck.setCheckHosts(http_hostsfromhttp);
					dnsAvailableCheck.blockCheck();
					if (DEBUG) {
						Log.d("FallbackManager", "dnsAvailableCheck.blockCheck(); after");
					}
					hostsAvailable = dnsAvailableCheck.getAvailable();
					hostsUnavailable = dnsAvailableCheck.getUnavailable();
				}
				// The nearest-access URL is used only if it passed the probe.
				if (nearestAccessUrl!=null && !isListEmpty(hostsAvailable)) {
					for (String host : hostsAvailable) {
						if (nearestAccessUrl.equals(host)) {
							nearestAccessHost = nearestAccessUrl;
							break;
						}
					}
				}
				// Results are cached so the offline path can reuse them. A null nearestAccessHost
				// is stored as an empty value.
				fallbackDao.save("local_available_hosts", hostsAvailable);
				fallbackDao.save("local_unavailable_hosts", hostsUnavailable);
				fallbackDao.save("local_nearestAccess_hosts", nearestAccessHost);
			} else {
				// When offline, the cached probe results replace the starting values only when
				// they are non-empty.
				List<String> localAvailableHosts = fallbackDao.getHosts("local_available_hosts");
				List<String> localUnavailableHosts = fallbackDao.getHosts("local_unavailable_hosts");
				String localNearestAccessHosts = fallbackDao.getHost("local_nearestAccess_hosts");

				if (!isListEmpty(localAvailableHosts)) {
					hostsAvailable = localAvailableHosts;
				}
				if (!isListEmpty(localUnavailableHosts)) {
					hostsUnavailable = localUnavailableHosts;
				}
				if (localNearestAccessHosts != null && !localNearestAccessHosts.trim().equals("")) {
					nearestAccessHost = localNearestAccessHosts;
				}
			}
			// The unreachable hosts become the default pool, so a base address can still be drawn
			// when nothing passed the probe.
			if (!isListEmpty(hostsUnavailable)) {
				defaultRandomHost = new RandomHost(hostsUnavailable);
			}

			// With no reachable hosts, both pools are the same object, which reset handles by
			// resetting it only once.
			if (isListEmpty(hostsAvailable)) {
				// 使用默认值
				httpRandomHost = defaultRandomHost;
				if (DEBUG) {
					Log.d("FallbackManager", "use default");
				}
			} else {
				// 配置可用hosts
				httpRandomHost = new RandomHost(hostsAvailable);
			}

			synchronized (FallbackManager.class) {
				try {
					if (DEBUG) {
						Log.d("FallbackManager", "nearestAccess:" + nearestAccessHost);
						Log.d("FallbackManager", "hostsAvailable:" + hostsAvailable);
						Log.d("FallbackManager", "hostsUnavailable:" + hostsUnavailable);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 如果指定ip可用
				if(nearestAccessHost != null && !nearestAccessHost.trim().equals("")){
					// A reachable nearest-access URL wins outright over both pools.
					this.currentBaseUri = nearestAccessHost;
				} else {
					// Otherwise, a draw equal to the current address counts as no switch. The
					// pools are then reset and drawn again, and that second draw is taken even if
					// it repeats or is null.
					String nextUri = nextBaseUri();
					if (nextUri != null && !nextUri.equals(this.currentBaseUri)) {
						this.currentBaseUri = nextUri;
					} else {
						// reset为了防止因为随机数相同导致的旧的ip没变，得到的新ip不变
						reset();
						this.currentBaseUri = nextBaseUri();
					}
				}
				if (DEBUG) {
					Log.d("FallbackManager", "switchDomain:" + this.currentBaseUri);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取基准uri
	 */
	@Override
	public String getBaseUri() {
		if (!initialized) {
			return null;
		}
		// Shares the class lock with the picking step in saveAndCheckHosts, so a caller never
		// reads currentBaseUri while it is being replaced.
		synchronized (FallbackManager.class) {
			if (currentBaseUri == null || currentBaseUri.trim().equals("")) {
				currentBaseUri = nextBaseUri();
			}
			if (currentBaseUri == null || currentBaseUri.trim().equals("")) {
				// Last resort when no pool yields a host: the first configured default.
				if (defaultHosts != null && defaultHosts.size() > 0) {
					currentBaseUri = defaultHosts.get(0);
				}
			}
			if (DEBUG) {
				Log.d("FallbackManager", "curBaseUri:" + currentBaseUri);
			}
			return currentBaseUri;
		}
	}

	public synchronized void reset() {
		if (!initialized) {
			return;
		}
		if (DEBUG) {
			Log.d("FallbackManager", "reset");
		}
		// Nothing happens unless both pools exist. When they are the same object, it is reset only
		// once.
		if (httpRandomHost != null && defaultRandomHost != null) {
			if (httpRandomHost != defaultRandomHost) {
				httpRandomHost.reset();
				defaultRandomHost.reset();
			} else {
				defaultRandomHost.reset();
			}
		}
	}
}
