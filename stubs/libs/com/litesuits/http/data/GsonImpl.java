/* Stand-in for LiteHttp v3 (com.litesuits.http), which no reachable registry serves; only what lib.net.Post calls. */
package com.litesuits.http.data;

/** JSON convertor marker; responses here are read as plain strings. */
public class GsonImpl {
}
