package com.cytalin.unificationmain.ui.welcome;

import static com.cytalin.unificationmain.ui.welcome.InitActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.cytalin.openfire.util.XmppTool;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalMessageService;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** The XMPP side of home, against Debian's prosody started here as the prosody user on a free local port. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHomeTabHost.class)
public class HomeXmppTest {
    private static File dir;
    private static Process prosody;
    private static int port;
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInServer server = StandInServer.start();

    private static void run(String... command) throws Exception {
        new ProcessBuilder(command).inheritIO().start().waitFor();
    }

    @BeforeClass
    public static void startProsody() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        dir = Files.createTempDirectory("prosody").toFile();
        new File(dir, "data").mkdir();
        new File(dir, "certs").mkdir();
        String cfg = dir + "/prosody.cfg.lua";
        Files.writeString(new File(cfg).toPath(), "pidfile = \"" + dir + "/prosody.pid\"\ndata_path = \"" + dir + "/data\"\n"
                + "certificates = \"" + dir + "/certs\"\nlog = { info = \"" + dir + "/prosody.log\" }\n"
                + "c2s_ports = { " + port + " }\nc2s_interfaces = { \"127.0.0.1\" }\ns2s_ports = { }\nadmin_socket = \"" + dir + "/admin.sock\"\n"
                + "modules_enabled = { \"roster\", \"saslauth\", \"disco\", \"ping\", \"posix\" }\nmodules_disabled = { \"s2s\", \"tls\" }\n"
                + "c2s_require_encryption = false\nallow_unencrypted_plain_auth = true\nauthentication = \"internal_plain\"\n"
                + "VirtualHost \"localhost\"\n");
        run("chown", "-R", "prosody", dir.toString());
        run("runuser", "-u", "prosody", "--", "prosodyctl", "--config", cfg, "register", "u1", "localhost", "impw1");
        run("runuser", "-u", "prosody", "--", "prosodyctl", "--config", cfg, "register", "u2", "localhost", "impw2");
        prosody = new ProcessBuilder("runuser", "-u", "prosody", "--", "prosody", "--config", cfg, "-F").inheritIO().start();
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopProsody() throws Exception {
        File pid = new File(dir, "prosody.pid");
        if (pid.exists()) {
            run("kill", Files.readString(pid.toPath()).trim());
        }
        prosody.waitFor();
        run("rm", "-rf", dir.toString());
    }

    /** Home, with the stand-in's IM account pointing at this prosody. */
    private ActivityController<HomeActivity> home() throws Exception {
        server.state.find("start_im_accounts", "accountId", "im1").put("resourceArgs", "{\"outerHostName\":\"localhost\",\"outerHostPort\":\"" + port + "\"}");
        ActivityController<HomeActivity> home = HomeActivityTest.homeController(app);
        waitFor(() -> XmppTool.getInstance().isLogin());
        return home;
    }

    @After
    public void reset() {
        server.reset();
    }

    @Test
    public void accountLogsInAndLogoutDisconnects() throws Exception {
        ActivityController<HomeActivity> home = home();
        XMPPConnection con = XmppTool.getInstance().getCon();
        assertEquals("u1@localhost", con.getUser().split("/")[0]);
        home.pause().stop().destroy();
        assertFalse(con.isConnected());
        assertFalse(XmppTool.getInstance().isLogin());
    }

    @Test
    public void incomingMessageIsStoredAndNotified() throws Exception {
        ActivityController<HomeActivity> home = home();
        XMPPConnection sender = new XMPPConnection(new ConnectionConfiguration("localhost", port));
        sender.connect();
        sender.login("u2", "impw2", "test");
        Message message = new Message("u1@localhost", Message.Type.chat);
        message.setBody("{\"messageId\":\"m1\",\"messageContent\":\"hello\",\"fromUserName\":\"Li Si\",\"sessionId\":\"s1\","
                + "\"userSessionId\":\"s1\",\"sendTime\":\"2026-01-01 10:00:00\",\"messageContentType\":\"1\"}");
        sender.sendPacket(message);
        LocalMessageService<ImChatMessageEntity> messages = LocalMessageService.getInstance(app, ImChatMessageEntity.class);
        waitFor(() -> messages.getDao().queryForId("m1") != null);
        assertEquals("hello", messages.getDao().queryForId("m1").getMessageContent());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).size() == 1);
        assertEquals("Li Si", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());
        sender.disconnect();
        home.pause().stop().destroy();
    }
}
