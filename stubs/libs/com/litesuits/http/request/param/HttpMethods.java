/* Stand-in for LiteHttp v3 (com.litesuits.http), which no reachable registry serves; only what lib.net.Post calls. */
package com.litesuits.http.request.param;

/** HTTP methods; the name upper-cased is the request method. */
public enum HttpMethods {
    /**
     * Only Get and Post here; LiteHttp's enum also has Put, Delete, Head and others.
     */
    Get, Post
}
