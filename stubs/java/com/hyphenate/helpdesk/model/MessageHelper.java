// Stand-in for the customer-service chat SDK (no registry serves it): reads what a message's
// "msgtype" attribute (a JSON object or its text) says it is, and sends the visitor's evaluation.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageHelper {

    public enum ExtMsgType {
        GeneralMsg, RobotMenuMsg, EvaluationMsg, ArticlesMsg, OrderMsg, TrackMsg
    }

    private MessageHelper() {
    }

    private static JSONObject msgType(Message message) {
        Object value = message.ext().get("msgtype");
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value != null) {
            try {
                return new JSONObject(value.toString());
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /** A menu is a choice with items to pick; a choice that only names the picked item is plain text. */
    public static ExtMsgType getMessageExtType(Message message) {
        JSONObject type = msgType(message);
        if (type == null) {
            return ExtMsgType.GeneralMsg;
        }
        JSONObject choice = type.optJSONObject("choice");
        if (choice != null && (choice.has("items") || choice.has("list"))) {
            return ExtMsgType.RobotMenuMsg;
        }
        if (type.has("inviteEnquiry")) {
            return ExtMsgType.EvaluationMsg;
        }
        if (type.has("articles")) {
            return ExtMsgType.ArticlesMsg;
        }
        if (type.has("order")) {
            return ExtMsgType.OrderMsg;
        }
        if (type.has("track")) {
            return ExtMsgType.TrackMsg;
        }
        return ExtMsgType.GeneralMsg;
    }

    public static RobotMenuInfo getRobotMenu(Message message) {
        JSONObject type = msgType(message);
        JSONObject choice = type == null ? null : type.optJSONObject("choice");
        if (choice == null) {
            return null;
        }
        RobotMenuInfo menu = new RobotMenuInfo(choice.optString("title"));
        JSONArray items = choice.optJSONArray("items");
        JSONArray list = choice.optJSONArray("list");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                menu.getItems().add(new RobotMenuInfo.Item(item.optString("id"), item.optString("name")));
            }
        } else if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                menu.getItems().add(new RobotMenuInfo.Item(String.valueOf(i), list.optString(i)));
            }
        }
        return menu;
    }

    /** The agent named in a received message's "weichat" attribute, or null. */
    public static AgentInfo getAgentInfo(Message message) {
        Object weichat = message.ext().get("weichat");
        if (weichat == null) {
            return null;
        }
        try {
            JSONObject agent = new JSONObject(weichat.toString()).optJSONObject("agent");
            return agent == null ? null : new AgentInfo(agent.optString("userNickname"));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Stores the score on the evaluated message; error 404 when no conversation holds it. */
    public static void sendEvalMessage(String msgId, String score, String tag, Callback callback) {
        Message message = ChatClient.getInstance().chatManager().getMessage(msgId);
        if (message == null) {
            callback.onError(404, "message not found");
            return;
        }
        message.ext().put("evaluation", score);
        callback.onSuccess();
    }
}
