/*
 * Groups the server addresses a client uses: one room server reached by host and TCP port, and a
 * list of media servers, each with a host, RTP and RTCP ports and a protocol type. All of these
 * are plain mutable holders. The outer class exposes the version, the room server and the media
 * server list, while backupMediaServerList, multiAudioThreshold and switchThreshold have no
 * accessors here.
 */
package com.vallenix.android.truman.common.data;

import java.util.List;

public class ServerConfig {

    /**
     * Endpoint of one media server; RTP and RTCP use separate ports on the same host.
     */
    public static class MediaServer {
        public String getHost() {
            return host;
        }

        public int getRtcpPort() {
            return rtcpPort;
        }

        public int getRtpPort() {
            return rtpPort;
        }

        public String getProtoType() {
            return protoType;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setProtoType(String protoType) {
            this.protoType = protoType;
        }

        public void setRtcpPort(int rtcpPort) {
            this.rtcpPort = rtcpPort;
        }

        public void setRtpPort(int rtpPort) {
            this.rtpPort = rtpPort;
        }

        private int rtcpPort;
        private String host;
        private String protoType;
        private int rtpPort;
    }

    /**
     * Jitter and loss-rate limits for audio. Its private constructor means only code inside
     * ServerConfig can create it with new.
     */
    public static class MultiAudioThreshold {
        private int jitter;
        private float lossrate;

        private MultiAudioThreshold() {
        }

        public int getJitter() {
            return jitter;
        }

        public void setJitter(int jitter) {
            this.jitter = jitter;
        }

        public float getLossrate() {
            return lossrate;
        }

        public void setLossrate(float lossrate) {
            this.lossrate = lossrate;
        }
    }

    /**
     * Room server endpoint, reached over TCP at host and tcpPort.
     */
    public static class RoomServer {
        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public int getTcpPort() {
            return tcpPort;
        }

        public void setTcpPort(int tcpPort) {
            this.tcpPort = tcpPort;
        }

        private String host;
        private int tcpPort;
    }

    public List<MediaServer> getMediaServerList() {
        return mediaServerList;
    }

    public RoomServer getRoomServer() {
        return roomServer;
    }

    public int getVersion() {
        return version;
    }

    private int version;
    private RoomServer roomServer;
    private List<MediaServer> mediaServerList;
    private List<MediaServer> backupMediaServerList;
    private MultiAudioThreshold multiAudioThreshold;
    private int switchThreshold;

    public void setVersion(int version) {
        this.version = version;
    }

    public void setRoomServer(RoomServer roomServer) {
        this.roomServer = roomServer;
    }

    public void setMediaServerList(List<MediaServer> mediaServerList) {
        this.mediaServerList = mediaServerList;
    }
}
