// Stand-in for the absent in-house SDK: com.weltetia.jdsdk.network.toolbox.HttpError (why a
// request failed; carries the server's reply when there was one).
package com.weltetia.jdsdk.network.toolbox;

public class HttpError {

    private final String message;
    private final HttpResponse response;

    HttpError(String message, HttpResponse response) {
        this.message = message;
        this.response = response;
    }

    /** The server's reply (status >= 400 or a non-JSON body), or null after a connection failure. */
    public HttpResponse getHttpResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "HttpError: " + message;
    }
}
