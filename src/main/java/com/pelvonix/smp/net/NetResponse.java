/*
 * Holds one decoded server reply as a header plus a body whose type each call chooses; the
 * Retrofit service returns it and its Gson converter fills both fields.
 */
package com.pelvonix.smp.net;

import java.io.Serializable;

public class NetResponse<T extends NetResponsBody> implements Serializable{

	T body;
	NetResponsHeader header;

	public T getBody() {
		return body;
	}

	public NetResponsHeader getHeader() {
		return header;
	}

	public void setBody(T body) {
		this.body = body;
	}

	public void setHeader(NetResponsHeader header) {
		this.header = header;
	}

	@Override
	public String toString() {
		return "NetResponse{" +
				"body=" + body +
				", header=" + header +
				'}';
	}
}
