// Stand-in for the Aliyun log service producer SDK: where and how logs are sent. The log service
// can't be reached here; the settings are kept for the client.
package com.aliyun.sls.android.producer;

import android.content.Context;

/**
 * Keeps the endpoint, project, logstore, credentials and send settings in plain fields for
 * LogProducerClient to read; the Context is ignored and nothing is sent.
 */
public class LogProducerConfig {
    public final String endpoint;
    public final String project;
    public final String logstore;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public int sendThreadCount = 1;
    public int packetTimeout;
    public int dropUnauthorizedLog;
    public int dropDelayLog;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret, String securityToken) {
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
        resetSecurityToken(accessKeyId, accessKeySecret, securityToken);
    }

    public void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public void setSendThreadCount(int count) {
        sendThreadCount = count;
    }

    public void setPacketTimeout(int timeout) {
        packetTimeout = timeout;
    }

    public void setDropUnauthorizedLog(int drop) {
        dropUnauthorizedLog = drop;
    }

    public void setDropDelayLog(int drop) {
        dropDelayLog = drop;
    }
}
