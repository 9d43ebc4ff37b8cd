/*
 * Carries the startup settings that FallbackManager.init reads: the host-list URL, the
 * nearest-access URL and the default hosts. The fields are package-private, so FallbackManager
 * reads defaultHosts and nearestAccessUrl directly. Instances come from Builder, whose setters
 * each return the builder for chaining and whose build copies the builder's values.
 */
package com.sf.network.http.fallback;

import java.util.List;

public final class FallbackInitConfig {
	String hostsUrl;
	String nearestAccessUrl;
	List<String> defaultHosts;
	final int connectTimeOut;
	final int readTimeOut;

	public FallbackInitConfig(Builder builder) {
		this.hostsUrl = builder.hostsUrl;
		this.defaultHosts = builder.defaultHosts;
		this.connectTimeOut = builder.connectTimeOut;
		this.readTimeOut = builder.readTimeOut;
		this.nearestAccessUrl=builder.nearestAccessUrl;
	}

	public List<String> getDefaultHosts() {
		return defaultHosts;
	}

	public String getHostsUrl() {
		return hostsUrl;
	}

	public static class Builder {
		private String hostsUrl;
		private List<String> defaultHosts;
		/**
		 * Both timeouts are 30000 ms unless the builder setters change them.
		 */
		private int readTimeOut = 30000;
		private int connectTimeOut = 30000;
		private String nearestAccessUrl;

		public Builder buidHostsUrl(String url) {
			this.hostsUrl = url;
			return this;
		}

		public FallbackInitConfig build() {
			return new FallbackInitConfig(this);
		}

		public Builder buildDefaultHosts(List<String> defaultHosts) {
			this.defaultHosts = defaultHosts;
			return this;
		}

		public Builder buildHttpReadTimeOut(int readTimeOut) {
			this.readTimeOut = readTimeOut;
			return this;
		}

		public Builder buildHttpConnectTimeOut(int connectTimeOut) {
			this.connectTimeOut = connectTimeOut;
			return this;
		}
		public Builder buildNearestAccessUrl(String url){
			this.nearestAccessUrl = url;
			return this;
		}
	}

}
