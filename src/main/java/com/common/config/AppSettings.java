package com.common.config;

/**
 * Settings holder; the boolean flags are set from strings and numeric values are stored without
 * range checks.
 */
public class AppSettings {
	private int port;
	private String host;
	private int maxSize;
	private String token;
	private boolean sandbox;
	private boolean logging;
	private boolean secure;
	private int timeout;

	public boolean isLogging() {
		return logging;
	}

	/**
	 * Only a case-insensitive "true" sets the flag; any other value, including null, leaves it
	 * unchanged, so it can never be reset to false.
	 */
	public void setLogging(String logging) {
		if("true".equalsIgnoreCase(logging)) {
			this.logging = true;
		}
	}
	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public boolean isSandbox() {
		return sandbox;
	}

	/**
	 * Same one-way rule as setLogging: once true, sandbox stays true.
	 */
	public void setSandbox(String sandbox) {
		if("true".equalsIgnoreCase(sandbox)) {
			this.sandbox = true;
		}
	}

	public boolean isSecure() {
		return secure;
	}

	/**
	 * Same one-way rule: secure can only be switched on.
	 */
	public void setSecure(String secure) {
		if("true".equalsIgnoreCase(secure)) {
			this.secure = true;
		}
	}

	public int getMaxSize() {
		return maxSize;
	}

	public int getPort() {
		return port;
	}
}
