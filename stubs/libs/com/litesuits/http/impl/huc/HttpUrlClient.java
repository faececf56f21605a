/* Stand-in for LiteHttp v3 (com.litesuits.http), which no reachable registry serves; only what lib.net.Post calls. */
package com.litesuits.http.impl.huc;

/** Marker for the HttpURLConnection client, which LiteHttp always uses here. */
public class HttpUrlClient {
}
