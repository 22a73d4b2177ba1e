// Stand-in for the customer-service chat SDK (no registry serves it): a message of a
// customer-service conversation, sent by the visitor or received from the service.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.concurrent.atomic.AtomicLong;

public class Message extends EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private static final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());

    private final String messageId = String.valueOf(nextId.incrementAndGet());
    private final Type type;
    private final Direct direct;
    private final long msgTime = System.currentTimeMillis();
    private String to;
    private Status status = Status.CREATE;

    public Message(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static Message createTxtSendMessage(String text, String to) {
        Message message = new Message(Type.TXT, Direct.SEND);
        message.body = new EMTextMessageBody(text);
        message.to = to;
        return message;
    }

    /**
     * The sendOriginal flag is ignored here, and the body keeps only the local path; in the SDK
     * this flag chooses between sending the original image and a compressed one.
     */
    public static Message createImageSendMessage(String path, boolean sendOriginal, String to) {
        Message message = new Message(Type.IMAGE, Direct.SEND);
        message.body = new EMImageMessageBody(path, null);
        message.to = to;
        return message;
    }

    public static Message createReceiveMessage(Type type) {
        return new Message(type, Direct.RECEIVE);
    }

    /** Asks the service to hand the visitor over from the robot to an agent. */
    public static Message createTranferToKefuMessage(String to, com.hyphenate.helpdesk.model.ToCustomServiceInfo info) {
        Message message = new Message(Type.CMD, Direct.SEND);
        message.body = new EMCmdMessageBody("TransferToKf");
        message.to = to;
        message.addContent(info);
        return message;
    }

    public String messageId() {
        return messageId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody body() {
        return body;
    }

    public String to() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setAttribute(String key, Object value) {
        ext().put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object value = ext().get(key);
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return value.toString();
    }

    /** Adds a part that travels with the message (visitor, queue, agent or order), under its kind. */
    public void addContent(com.hyphenate.helpdesk.model.Content content) {
        if (content != null) {
            ext().put(content.kind(), content);
        }
    }
}
