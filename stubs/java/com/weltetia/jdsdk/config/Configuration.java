// Stand-in for the absent in-house SDK: com.weltetia.jdsdk.config.Configuration (API hosts).
// Both hosts are "host:port" from the Java system property jd.api.host (no default address;
// the start command and the tests start the API stand-in server and set it).
package com.weltetia.jdsdk.config;

public class Configuration {

    public static final String HOST_PROPERTY = "jd.api.host";

    /** The API host for the portal function ids, or null when jd.api.host is not set. */
    public static String getPortalHost() {
        return System.getProperty(HOST_PROPERTY);
    }

    /** The API host for the commonNew function ids (the same server), or null when unset. */
    public static String getCommonNewHost() {
        return System.getProperty(HOST_PROPERTY);
    }
}
