/*
 * Walks a service-category tree fetched by loadConfig, showing each level as a locally built menu
 * message in ChatPresenter's list. Choosing a node that has children appends the user's choice and
 * that node's menu. Choosing a leaf starts the chat with the leaf's service account and skill
 * group and sends the choice text once the chat is ready. Each selection first removes menus at or
 * below the chosen node's level. When the root has a single leaf child, that child is selected
 * automatically.
 */
package com.vallenix.android.kefu.chat;

import com.vallenix.android.kefu.data.KefuConfigItem;
import com.vallenix.android.kefu.data.KefuConfigNode;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.hyphenate.chat.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.LifecycleOwner;
import io.reactivex.schedulers.Schedulers;
import unnamed.KefuConfigApi;
import unnamed.Loggable;
import unnamed.LogUtils;
import unnamed.JsonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MenuEventHub;
import unnamed.StringUtils;

/**
 * 服务选择
 */
public class ImServiceSelectPresenter implements MenuEventHub.MenuSelectListener, Loggable {
    public final ChatPresenter chatPresenter;
    /**
     * Holds the root from the last successful loadConfig, and every findNode search starts there.
     */
    public KefuConfigNode currentNode;
    public ImServiceSelectView view;
    public final LifecycleOwner lifecycleOwner;

    public ImServiceSelectPresenter(LifecycleOwner lifecycleOwner, ChatPresenter chatPresenter, ImServiceSelectView view) {
        this.lifecycleOwner = lifecycleOwner;
        this.chatPresenter = chatPresenter;
        this.view = view;
    }

    public static Message toMenuMessage(KefuConfigNode node) {
        return buildMenuMessage(node);
    }

    /**
     * Built as a received message so it shows as incoming, with msgtype
     * {"choice":{"title","list","items"}}. The fb.custom.type marker makes ChatPresenter drop it
     * from stored history, and the level lets later selections remove it.
     */
    public static Message buildMenuMessage(KefuConfigNode node) {
        Message msg = Message.createReceiveMessage(Message.Type.TXT);
        Map<String, Object> menu = new HashMap<>();
        menu.put("title", node.value.menuTitle);
        List<String> texts = new ArrayList<>();
        List<EasemobHelper.MenuItem> items = new ArrayList<>();
        for (KefuConfigNode child : node.children) {
            KefuConfigItem value = child.value;
            texts.add(value.name);
            items.add(new EasemobHelper.MenuItem(value.id + "", value.name));
        }
        menu.put("list", texts);
        menu.put("items", items);

        Map<String, Object> msgType = new HashMap<>();
        msgType.put("choice", menu);
        msg.setAttribute("msgtype", JsonUtils.toJson(msgType));
        msg.setAttribute("fb.custom.type", EasemobHelper.CUSTOM_TYPE_ATTR.FB_MENU);
        msg.setAttribute("fb.custom.menu.level", node.value.level);
        return msg;
    }

    /**
     * The recipient is empty and it is only enqueued locally, never sent. The level tag lets a
     * later selection at that level remove it.
     */
    public static Message createChoiceMessage(String choice, KefuConfigNode node) {
        Message txtSendMessage = Message.createTxtSendMessage(choice, "");
        if (StringUtils.isNotNull(node.value)) {
            txtSendMessage.setAttribute("fb.custom.menu.level", node.value.level);
        }
        return txtSendMessage;
    }


    private void sendChoiceText(String s) {
        chatPresenter.sendText(s);
    }

    /**
     * s is the menu id and s1 its display text. Selections arrive before the config loads, or with
     * unknown ids, are ignored.
     */
    @Override
    public void onMenuSelected(String s, String s1) {
        KefuConfigNode selectedNode = currentNode == null ? null : findNode(currentNode, s);
        if (selectedNode == null) {
            return;
        }
        if (StringUtils.isNotNull(selectedNode)) {
            // 移除比自己低的菜单
            chatPresenter.removeMessagesAboveLevel(selectedNode.value.level);
        }
        // A node without children is a service endpoint. Its queueName is passed as "", so no
        // agent identity is set.
        if (StringUtils.isEmpty(selectedNode.children)) {
            // 客服部门节点
            view.setNextVisible(!hasSingleServiceChild(currentNode));
            KefuConfigItem.KefuConfig keFuConfig = selectedNode.value.keFuConfig;
            chatPresenter.initChat(keFuConfig.imServiceAccount, keFuConfig.skillGroup, "",
                    () -> sendChoiceText(s1));
        } else {
            chatPresenter.enqueueMessage(createChoiceMessage(s1, selectedNode));
            chatPresenter.enqueueMessage(buildMenuMessage(selectedNode));
        }
    }

    /**
     * Depth-first search from root. With root 0 and children 1 and 2, the id "2" checks 0, then
     * 1's subtree, then 2. A non-numeric id throws NumberFormatException.
     */
    public final KefuConfigNode findNode(KefuConfigNode root, String id) {
        int menuId = Integer.parseInt(id);
        if (root.value.id == menuId) {
            return root;
        }
        if (StringUtils.isNotEmpty(root.children)) {
            for (KefuConfigNode child : root.children) {
                KefuConfigNode node = findNode(child, id);
                if (node != null) {
                    return node;
                }
            }
        }

        return null;
    }

    /**
     * True only when there is exactly one child and that child has no children.
     */
    public final boolean hasSingleServiceChild(KefuConfigNode node) {
        return node.children.size() == 1 && StringUtils.isEmpty(node.children.get(0).children);
    }

    /**
     * On success the root is stored. A single leaf child is auto-selected; otherwise the root menu
     * is shown and categoryPending blocks typed messages until a leaf starts the chat.
     */
    public void loadConfig() {
        view.showLoading();
        KefuConfigApi.getInstance().fetchConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverNew<BaseRsp<KefuConfigNode>>(lifecycleOwner) {
                    @Override
                    public void onFailure(Throwable ex) {
                        super.onFailure(ex);
                        ImServiceSelectPresenter.this.log("im service load fail");
                        view.showInitError();
                    }

                    @Override
                    public void onSuccess(BaseRsp<KefuConfigNode> configNodeBaseRsp) {
                        ImServiceSelectPresenter.this.log("im service load succ:" + JsonUtils.toJson(configNodeBaseRsp.getData()));
                        view.hideLoading();
                        currentNode = configNodeBaseRsp.getData();
                        if (hasSingleServiceChild(currentNode)) {
                            KefuConfigItem value = currentNode.children.get(0).value;
                            ImServiceSelectPresenter.this.onMenuSelected(value.id + "", value.name);
                        } else {
                            chatPresenter.enqueueMessage(toMenuMessage(currentNode));
                            chatPresenter.setCategoryPending(true);
                        }
                    }
                });
    }

    @Override
    public void logVerbose(String tag, String message) {
        LogUtils.verbose(this, tag, message);
    }

    @Override
    public void logDebug(String tag, String message) {
        LogUtils.debug(this, tag, message);
    }

    @Override
    public String getDebugTag() {
        return LogUtils.getTag(this);
    }

    public void log(String message) {
        LogUtils.info(this, message);
    }

    public interface ImServiceSelectView {
        void showLoading();

        void hideLoading();

        void showInitError();

        void setNextVisible(boolean visible);
    }
}
