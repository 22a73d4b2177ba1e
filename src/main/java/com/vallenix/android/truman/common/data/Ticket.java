/*
 * Carries what a client presents when connecting to a room: who the user is, which server host and
 * ports to use, a signature and a server configuration. The constructor fills only appVersion, and
 * every other field is set one by one through its setter. appType starts as the Android value 3.
 * setSess turns null into an empty string, so getSess returns null only if setSess was never
 * called.
 */
package com.vallenix.android.truman.common.data;

public class Ticket {

    /**
     * Default for appType; the TICKET_TYPE_ values are meant for the type field.
     */
    public static final int ANDROID_APP_TYPE = 3;
    public static final int TICKET_TYPE_LIVE = 1;//直播ticket
    public static final int TICKET_TYPE_OFFLINE = 2;
    public static final int TICKET_TYPE_TEST = 7;//推流测试

    private int appType = ANDROID_APP_TYPE;
    private int type;
    private int id;
    private int userType; //0 - 未知; 1 - 老师; 2 - 学生; 3 - 管理员; 4 - 助教
    private String host; //rtp server 地址。
    private int rtpPort;//rtp 端口
    private int rtcpPort;//rtcp 端口
    private int tcpPort;//tcp 端口
    private int userId;//用户Id
    private String nickname;//用户昵称
    private String appVersion;
    private String sess;
    private String signature;//签名
    /**
     * Full server configuration, held alongside the single host and port fields above.
     */
    private ServerConfig server;

    /**
     * Only appVersion is set here; ids and ports stay 0 and strings stay null until their setters
     * run.
     */
    public Ticket(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getHost() {
        return host;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRtcpPort() {
        return rtcpPort;
    }

    public int getRtpPort() {
        return rtpPort;
    }

    public ServerConfig getServer() {
        return server;
    }

    public String getSess() {
        return sess;
    }

    public String getSignature() {
        return signature;
    }

    public int getTcpPort() {
        return tcpPort;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRtcpPort(int rtcpPort) {
        this.rtcpPort = rtcpPort;
    }

    public void setRtpPort(int rtpPort) {
        this.rtpPort = rtpPort;
    }

    public void setServer(ServerConfig server) {
        this.server = server;
    }

    public void setSess(String sess) {
        if (sess == null) {
            sess = "";
        }
        this.sess = sess;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTcpPort(int tcpPort) {
        this.tcpPort = tcpPort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
