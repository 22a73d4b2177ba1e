// Stand-in for Huawei Mobile Services' failed call (see HmsInstanceId).
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
