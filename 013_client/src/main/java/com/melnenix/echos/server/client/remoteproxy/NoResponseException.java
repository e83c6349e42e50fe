/*
 * Unchecked exception raised when a request produced no parsed response; it keeps the request so a
 * handler can see what was sent.
 */
package com.melnenix.echos.server.client.remoteproxy;

import com.melnenix.echos.server.client.messages.EchosServerGatewayRequest;

public class NoResponseException extends RuntimeException {
    private static final long serialVersionUID = -7249325501495004993L;

    private EchosServerGatewayRequest request;

    public NoResponseException(String msg,EchosServerGatewayRequest request) {
        super(msg);
        this.request = request;
    }

    public EchosServerGatewayRequest getRequest() {
        return request;
    }
}
