/*
 * Wraps the platform's default TLS socket factory. Every socket it creates, whichever createSocket
 * overload is used, passes through enableTls12 before it is returned. Cipher suite queries are
 * forwarded unchanged. The delegate is built once in the constructor, so every call reuses one
 * context.
 */
package com.velnevio.mydefaultpname.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The TLS socket factory of the shared HTTP client: the platform's default TLS context, with TLS 1.2
 * switched on for every socket where the platform supports it but leaves it off by default.
 */
public class HostnameVerifierImpl extends SSLSocketFactory {

	private final SSLSocketFactory delegate;

	public HostnameVerifierImpl() throws NoSuchAlgorithmException, KeyManagementException {
		// If getInstance or init fails, the constructor throws its checked exceptions, so no
		// factory is built without a delegate.
		SSLContext context = SSLContext.getInstance("TLS");
		// Null managers select the platform defaults, the same trust store the client is given.
		context.init(null, null, null);
		delegate = context.getSocketFactory();
	}

	/**
	 * Appends TLSv1.2 to the enabled list only when the socket supports it and lacks it, and keeps
	 * the other enabled protocols. Example: supported {TLSv1, TLSv1.1, TLSv1.2} with enabled
	 * {TLSv1} becomes {TLSv1, TLSv1.2}.
	 */
	private Socket enableTls12(Socket socket) {
		// Any socket that is not an SSLSocket is returned untouched.
		if (socket instanceof SSLSocket) {
			SSLSocket sslSocket = (SSLSocket) socket;
			List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
			List<String> enabled = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
			if (supported.contains("TLSv1.2") && !enabled.contains("TLSv1.2")) {
				enabled.add("TLSv1.2");
				sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
			}
		}
		return socket;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		// This overload layers TLS over an already connected socket s, closing it with the TLS
		// socket when autoClose is true.
		return enableTls12(delegate.createSocket(s, host, port, autoClose));
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return enableTls12(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return enableTls12(delegate.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return enableTls12(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
	}
}
