/* Stand-in for LiteHttp v3 (com.litesuits.http), which no reachable registry serves; only what lib.net.Post calls. */
package com.litesuits.http.data;

/** Status line of a response. */
public class HttpStatus {
    private final int code;
    private final String description;

    public HttpStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + " " + description;
    }
}
