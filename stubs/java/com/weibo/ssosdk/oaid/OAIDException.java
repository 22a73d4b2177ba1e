// Stand-in for the Weibo SSO SDK's device-id error (an SDK no registry serves): reading the
// device's OAID failed.
package com.weibo.ssosdk.oaid;

public class OAIDException extends Exception {
    public OAIDException(String message) {
        super(message);
    }
}
