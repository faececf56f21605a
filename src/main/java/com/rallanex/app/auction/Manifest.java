/*
 * Holds the app's custom permission name as a string constant.
 */
package com.rallanex.app.auction;

public final class Manifest { 
    public static final class permission {
        /**
         * Joins a service prefix, a dot and the application id into one constant.
         */
        public static final String auction=
                    "getui.permission.GetuiService"
            + "."
            + "com.rallanex.app.auction";
    }
}
