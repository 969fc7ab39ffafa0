/*
 * Holds the app's single XMPP connection behind a lazily created singleton. setConnectConfig must
 * run first, because con is null until then. After that, login connects and authenticates, and
 * registerListener attaches MyChatManagerListener and the connection listener. disconnectAccount
 * sends unavailable presence, disconnects, drops the chat listeners and clears con. Connection
 * state is reported as net_work_ok or net_work_error events through EventModel's live data.
 */
package com.cytalin.openfire.util;

import com.cytalin.huanxinlibrary.app.HuanxinApplicationImp;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationmanagement.library.eventmodel.EventModel;
import com.cytalin.unificationroot.event.EventBusObject;

import java.util.Iterator;

import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;

public class XmppTool {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static XmppTool instance;
    private XMPPConnection con;
    /**
     * 网络监听器
     */
    private ConnectionListener connectionListener = new ConnectionListener() {

        // Kept in a field so registerListener can remove the same instance before adding it again.
        @Override
        public void reconnectionSuccessful() {
            /*
            网络恢复连接
             */
            EventModel.getInstance().getEventLiveData().postValue(new EventBusObject("net_work_ok"));
        }

        @Override
        public void reconnectionFailed(Exception e) {
            EventModel.getInstance().getEventLiveData().postValue(new EventBusObject("net_work_error"));
        }

        // No event is posted for the reconnection countdown.
        @Override
        public void reconnectingIn(int seconds) {

        }

        @Override
        public void connectionClosedOnError(Exception e) {
            EventModel.getInstance().getEventLiveData().postValue(new EventBusObject("net_work_error"));
        }

        @Override
        public void connectionClosed() {
            EventModel.getInstance().getEventLiveData().postValue(new EventBusObject("net_work_error"));

        }
    };

    public XmppTool() {
        try {
            // Loads the class so its static initialisation runs before any connection exists; a
            // failure is only printed.
            Class.forName("org.jivesoftware.smack.ReconnectionManager");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Each call replaces con with a new, unconnected connection and does not disconnect the
     * previous one. Presence is sent on login, automatic reconnection is allowed and SASL is
     * enabled.
     */
    public void setConnectConfig(String domain, int port) {
        ConnectionConfiguration configuration = new ConnectionConfiguration(domain, port);
        configuration.setSendPresence(true);
        configuration.setReconnectionAllowed(true);
        configuration.setSASLAuthenticationEnabled(true);
        LogUtils.paintE(true, "server=" + configuration.getHost(), this);
        con = new XMPPConnection(configuration);
    }

    public XMPPConnection getCon() {
        return con;
    }

    public static XmppTool getInstance() {
        if (instance == null) {
            instance = new XmppTool();
        }
        return instance;
    }

    //断开连接
    public boolean disconnectAccount() {
        try {
            // Acts only on a live connection; otherwise it returns false and leaves con as it is.
            if (con != null && con.isConnected()) {
                Presence presence = new Presence(Presence.Type.unavailable);
                con.sendPacket(presence);
                con.disconnect();
                LogUtils.paintE(true, "断开连接", this);

                // All chat listeners are removed, so a later registerListener starts from none.
                ChatManager manager = con.getChatManager();
                if (manager.getChatListeners().size() > 0) {
                    Iterator iterator = manager.getChatListeners().iterator();
                    while (iterator.hasNext()) {
                        ChatManagerListener chatManagerListener = (ChatManagerListener) iterator.next();
                        manager.removeChatListener(chatManagerListener);
                    }
                }
                con = null;
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any failure returns false and con keeps its value.
            return false;
        }
    }

    //判断连接状态
    public boolean isLogin() {
        // True only when a connection exists, is connected and is authenticated.
        if (con == null) {
            return false;
        }
        if (!con.isConnected()) {
            return false;
        }
        return con.isAuthenticated();
    }

    /*
    登录
     */
    public boolean login(String userName, String psw) {
        try {
            // When already logged in, it skips connecting, posts net_work_ok and returns true.
            if (!isLogin()) {//如果没登录,开始连接
                boolean isConnected = true;
                try {
                    // If setConnectConfig was never called, con is null. The exception is caught
                    // here, posting net_work_error and returning false.
                    con.connect();
                } catch (Exception e) {
                    isConnected = false;
                    LogUtils.paintE(true, "连接失败 1, error=" + e.getMessage(), this);
                    EventModel.getInstance().getEventLiveData().postValue(new EventBusObject("net_work_error"));
                }
                if (isConnected) {
                    //通过连接进行登录
                    try {
                        // The resource is the MD5 of a random number, so every login uses a new
                        // resource string.
                        con.login(userName, psw, StringUtils.getMD5(String.valueOf(Math.random())));// 登陆
                        Presence presence = new Presence(Presence.Type.available);
                        presence.setMode(Presence.Mode.available);
                        // Announces available presence after authentication.
                        con.sendPacket(presence);
                        EventModel.getInstance().getEventLiveData().postValue(new EventBusObject("net_work_ok"));
                        return true;
                    } catch (Exception e2) {
                        LogUtils.paintE(true, "连接失败 2, error=" + e2.getMessage(), this);
                        EventModel.getInstance().getEventLiveData().postValue(new EventBusObject("net_work_error"));
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                EventModel.getInstance().getEventLiveData().postValue(new EventBusObject("net_work_ok"));
                return true;
            }
        } catch (Exception ex) {
            LogUtils.paintE(true, "登录失败1" + ex.getMessage(), this);
            EventModel.getInstance().getEventLiveData().postValue(new EventBusObject("net_work_error"));
            return false;
        }
    }

    // 给服务器注册一个监听，用来接收消息
    public void registerListener() {
        // Needs con set by setConnectConfig. Old chat listeners are removed first, so repeated
        // calls leave only one MyChatManagerListener.
        ChatManager chatManager = con.getChatManager();
        if (chatManager.getChatListeners().size() > 0) {
            Iterator iterator = chatManager.getChatListeners().iterator();
            while (iterator.hasNext()) {
                ChatManagerListener listener = (ChatManagerListener) iterator.next();
                chatManager.removeChatListener(listener);
            }
        }
        // Remove then add, so repeated registration keeps a single copy of the connection
        // listener.
        con.removeConnectionListener(connectionListener);
        con.addConnectionListener(connectionListener);
        chatManager.addChatListener(new MyChatManagerListener(HuanxinApplicationImp.getAppImp().getApplication()));

    }

}
