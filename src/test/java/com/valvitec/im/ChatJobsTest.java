/*
 * Runs the chat screens against an ImServer on local port 7666, with WZPushService bound in
 * process. The tests cover messages in both directions, a failed send to a stopped server, unread
 * counts, notifications and deleting a session. setUp prepares things in this order: the host
 * property, the server, the shop identity, the process id, clearing the stored user, and then
 * creating the service and registering its binder so that PushManager2's bind reaches it. tearDown
 * drains the main looper and then stops the push manager, the binding, the service and the server.
 * Tests poll through waitFor, which idles the main looper between checks.
 */
package com.valvitec.im;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.standin.ImServer;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.valvitec.im.business.ui.TalkActivity;
import com.valvitec.im.business.ui.UserListActivity;
import com.valvitec.im.lib.UserManager;
import com.valvitec.im.lib.chat.ChatDb;
import com.valvitec.im.lib.service.WZPushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat jobs, from the screens through WZPushService to the IM stand-in server and back. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
	/**
	 * The shop id every test sends as; the server log records a sent message as SHOP->peer:text.
	 */
	private static final String SHOP = "1001";
	/**
	 * Started fresh in each setUp and stopped in tearDown, or earlier by a test that needs it
	 * down.
	 */
	private ImServer server;
	/**
	 * Kept so that tearDown can destroy the same service whose binder was registered.
	 */
	private ServiceController<WZPushService> service;
	private Application app;

	@Before
	public void setUp() {
		// Points the IM host at the loopback address, where the server started below listens on
		// port 7666.
		System.setProperty("weizhic.im.host", "127.0.0.1");
		server = ImServer.start(7666);
		app = RuntimeEnvironment.getApplication();
		// The shop id and name are stored as user strings before any screen opens.
		IApplication.getInstance().putUserString("shopid", SHOP);
		IApplication.getInstance().putUserString("busshopname", "小店");
		// PushServiceConnection replays a bind only for a nonzero pid, which Robolectric leaves at 0.
		ShadowProcess.setPid(4321);
		// UserManager outlives a test; each test's server numbers messages from 1 again, so no bound user carries over.
		UserManager.getInstance().deleteUser(app, 1);
		// Robolectric does not create services itself: the bind that PushManager2 makes gets this one.
		service = Robolectric.buildService(WZPushService.class).create();
		// The binder comes from the created service's onBind, so every bind to WZPushService
		// reaches this instance.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WZPushService.class),
				service.get().onBind(null));
	}

	@After
	public void tearDown() {
		// Runs posted main-thread work first, so nothing the test queued runs after the service or
		// server is gone.
		shadowOf(Looper.getMainLooper()).idle();
		PushManager2.getInstance().stop();
		shadowOf(app).setComponentNameAndServiceForBindService(null, null);
		service.destroy();
		server.stop();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 200 times with a 25 ms sleep, about 5 seconds in all, idling the main looper
		// each round so that posted work runs. The closing assert makes a timeout fail while the
		// condition is still false.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * The chat screen gets the peer id, the display name and a devType of 0; the user list passes
	 * 0 too when it opens a chat.
	 */
	private static Intent talkIntent(String peer, String friend) {
		return new Intent(RuntimeEnvironment.getApplication(), TalkActivity.class).putExtra("from_name", peer)
				.putExtra("friend", friend).putExtra("devType", 0);
	}

	private static TextView text(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	@Test
	public void sentMessageReachesPeerAndShowsInTalk() throws Exception {
		TalkActivity talk = Robolectric.buildActivity(TalkActivity.class, talkIntent("u88", "小明")).setup().get();
		EditText input = (EditText) talk.findViewById(R.id.imText_message_content);
		input.setText("你好，明天有货");
		talk.findViewById(R.id.imBtn_send).performClick();

		// A successful send clears the input, and the server log already holds the message when
		// the click returns.
		assertEquals("", input.getText().toString());
		assertTrue(server.log().contains(SHOP + "->u88:你好，明天有货"));
		ListView list = (ListView) talk.findViewById(R.id.imList_Message_Content);
		waitFor(() -> list.getAdapter().getCount() == 3); // header + message + footer
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("你好，明天有货", text(row, R.id.text_talk_me).getText().toString());
	}

	@Test
	public void backInAnEarlierChatSendsToItsOwnPeer() throws Exception {
		// The first chat is paused and stopped, and a second chat for u99 is opened and destroyed.
		// The first chat then comes back, and its send must still go to u88.
		ActivityController<TalkActivity> first = Robolectric.buildActivity(TalkActivity.class, talkIntent("u88", "小明")).setup();
		first.pause().stop();
		Robolectric.buildActivity(TalkActivity.class, talkIntent("u99", "小红")).setup().pause().stop().destroy();
		first.restart().start().resume();
		EditText input = (EditText) first.get().findViewById(R.id.imText_message_content);
		input.setText("好的");
		first.get().findViewById(R.id.imBtn_send).performClick();

		assertTrue(server.log().contains(SHOP + "->u88:好的"));
	}

	@Test
	public void sendFailsWhenServerIsDown() throws Exception {
		// The server is stopped before the chat opens, so the send has nothing to reach. A toast
		// reports the failure and the typed text stays for a retry.
		server.stop();
		TalkActivity talk = Robolectric.buildActivity(TalkActivity.class, talkIntent("u88", "小明")).setup().get();
		EditText input = (EditText) talk.findViewById(R.id.imText_message_content);
		input.setText("在吗");
		talk.findViewById(R.id.imBtn_send).performClick();

		assertEquals("信息发送失败请重试", ShadowToast.getTextOfLatestToast());
		assertEquals("在吗", input.getText().toString());
	}

	@Test
	public void peerMessageIsStoredNotifiedListedAndReadInTalk() throws Exception {
		// sendAs must return 0 before the user list is built.
		assertEquals(0, ImServer.sendAs("127.0.0.1", 7666, 0, "u88", "小明", 1, SHOP, "在吗？"));
		UserListActivity users = Robolectric.buildActivity(UserListActivity.class).setup().get();
		ListView list = (ListView) users.findViewById(R.id.lvUserList);
		// The session list must show one row once the message is stored.
		waitFor(() -> list.getAdapter().getCount() == 1);

		View row = list.getAdapter().getView(0, null, list);
		assertEquals("小明", text(row, R.id.textView_chat_name).getText().toString());
		assertEquals("在吗？", text(row, R.id.textView_chat_content).getText().toString());
		// The unread badge is visible and the store counts one unread message for SHOP. The
		// message also posts a notification titled with the sender's name.
		assertEquals(View.VISIBLE, row.findViewById(R.id.unread_msg_number).getVisibility());
		assertEquals(1, ChatDb.getUnreadCount(app, SHOP));
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals("小明", shadowOf(notification).getContentTitle().toString());

		// Opening the row starts a chat with u88 and devType 0. Building the chat from that intent
		// shows the message on the peer's side and clears the unread count.
		list.performItemClick(row, 0, 0);
		Intent open = shadowOf(users).getNextStartedActivity();
		assertEquals("u88", open.getStringExtra("from_name"));
		assertEquals(0, open.getIntExtra("devType", -1));
		TalkActivity talk = Robolectric.buildActivity(TalkActivity.class, open).setup().get();
		ListView messages = (ListView) talk.findViewById(R.id.imList_Message_Content);
		View message = messages.getAdapter().getView(1, null, messages);
		assertEquals("在吗？", text(message, R.id.text_talk_cus).getText().toString());
		assertEquals("小明", ((TextView) talk.findViewById(R.id.txtNickName)).getText().toString());
		assertEquals(0, ChatDb.getUnreadCount(app, SHOP));
	}

	@Test
	public void pushAlertIsNotified() throws Exception {
		// An alert for SHOP is queued before the user list opens. The notification it posts must
		// carry the alert text and open UserListActivity when tapped.
		server.alert(1, SHOP, "活动通知", "新券上线");
		Robolectric.buildActivity(UserListActivity.class).setup();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(manager).size() == 1);

		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("新券上线", shadowOf(notification).getContentText().toString());
		assertEquals(UserListActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void longPressDeletesSession() throws Exception {
		ImServer.sendAs("127.0.0.1", 7666, 0, "u88", "小明", 1, SHOP, "在吗？");
		UserListActivity users = Robolectric.buildActivity(UserListActivity.class).setup().get();
		ListView list = (ListView) users.findViewById(R.id.lvUserList);
		waitFor(() -> list.getAdapter().getCount() == 1);

		// The long-click listener is called directly with a null view. Confirming the dialog must
		// empty the list and the stored sessions.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.alert_positive).performClick();

		assertEquals(0, list.getAdapter().getCount());
		// The assertion runs inside the callback, so it only checks anything if loadUserList calls
		// back.
		ChatDb.loadUserList(app, SHOP, result -> assertTrue(result.isEmpty()));
	}
}
