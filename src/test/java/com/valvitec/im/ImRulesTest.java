/*
 * Checks, under Robolectric, the rules the chat code rests on: how PacketField reads length
 * fields, that a SendMessage frame survives a trip through a local ImServer and back into a
 * ReceiveMessage bundle, how ChatDb pages a conversation and counts unread messages, and that
 * PushMessageReceiver keeps only the logged-in shop's messages. The receiver test stores the shop
 * id in IApplication before sending its broadcasts, because each broadcast's shopId is judged
 * against it.
 */
package com.valvitec.im;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.cn.talvivex.standin.ImServer;
import com.cn.talvivex.weizhic.IApplication;
import com.valvitec.im.lib.bean.ReceiveMessage;
import com.valvitec.im.lib.bean.SendMessage;
import com.valvitec.im.lib.chat.ChatDb;
import com.valvitec.im.lib.protocol.ByteUtils;
import com.valvitec.im.lib.protocol.PacketField;
import com.valvitec.im.lib.receiver.PushMessageReceiver;
import com.valvitec.im.lib.socket.SocketClient;
import com.valvitec.im.lib.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the chat jobs rest on: frame lengths, the codec round trip, the chat database. */
@RunWith(RobolectricTestRunner.class)
public class ImRulesTest {

	@Test
	public void lengthFieldsReadUnsignedAndLittleEndian() {
		// One byte 200 must come back as 200 rather than -56, so single bytes are read unsigned.
		assertEquals(200, new PacketField(new byte[] { (byte) 200 }).readInt(0, 1));
		// Read low byte first, 0x40, 0x9C give 0x9C40 = 40000; read high byte first they would
		// give 0x409C = 16540.
		assertEquals(40000, new PacketField(new byte[] { 0x40, (byte) 0x9C }).readInt(0, 2));
		// Low byte first, 0x80 lands in the sign bit, so the expected result is the negative int
		// whose bits are 0x80000600.
		assertEquals(0x80000600, new PacketField(new byte[] { 0, 6, 0, (byte) 0x80 }).readInt(0, 4));
		// Two characters give 7, so this is not a character count.
		assertEquals(7, ByteUtils.getByteLength("小店"));
	}

	@Test
	public void longChineseChatRoundTripsThroughTheServer() {
		// A 120-character body and a long nick put multi-byte text, far longer than the user
		// names, through the length fields.
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < 120; i++) {
			body.append('货');
		}
		String nick = "测试小店测试小店测试小店测试小店测试小店测试小店测试小店测试小店测试小店测试小店测试小店测试小店测试小店测试小店";
		Bundle request = new Bundle();
		request.putString("checkCode", AppUtils.md5("1001"));
		// Each *Len entry is the getByteLength of the string stored under its paired key below.
		request.putInt("imSendUserNameLen", ByteUtils.getByteLength("1001"));
		request.putInt("imReceUserNameLen", ByteUtils.getByteLength("u88"));
		request.putInt("imSendType", 1);
		request.putInt("imNikeNameLen", ByteUtils.getByteLength(nick));
		request.putInt("msgContentLen", ByteUtils.getByteLength(body.toString()));
		request.putString("imSendUserName", "1001");
		request.putString("imSReceiveUserName", "u88");
		request.putString("imNikeName", nick);
		request.putString("mContent", body.toString());
		Application app = RuntimeEnvironment.getApplication();

		// The server listens on 7666 only inside the try; finally stops it even when an assertion
		// fails.
		ImServer server = ImServer.start(7666);
		try {
			byte[] frame = new SendMessage(request, 1536, app, 1).getData();
			PacketField reply = SocketClient.send(frame, "127.0.0.1");
			// Four bytes at offset 4 of the reply are read as an int and passed to ReceiveMessage;
			// the first decoded message sits under key "0".
			Bundle echo = new ReceiveMessage(reply, reply.readInt(4, 4)).getData().getBundle("0");
			assertEquals(body.toString(), echo.getString("mContent"));
			assertEquals("u88", echo.getString("imSReceiveUserName"));
			// The server's log line, sender->receiver:content, shows what the server itself
			// decoded, not just what it echoed.
			assertTrue(server.log().contains("1001->u88:" + body));
		} finally {
			server.stop();
		}
		// With the server stopped, send is expected to give null rather than throw.
		assertNull(SocketClient.send(new SendMessage(request, 1536, app, 1).getData(), "127.0.0.1"));
	}

	/**
	 * create_time rises with number, so higher numbers are newer, and content "m"+number names
	 * each row in the assertions; the receiver argument is stored under from_name.
	 */
	private static HashMap<String, Object> row(int number, String sender, String receiver, int talkType) {
		HashMap<String, Object> row = new HashMap<String, Object>();
		row.put("msg_num", number);
		row.put("send_name", sender);
		row.put("from_name", receiver);
		row.put("content", "m" + number);
		row.put("create_time", 1700000000 + number);
		row.put("talk_type", talkType);
		row.put("recv_nikename", "小明");
		row.put("recv_type", 0);
		row.put("head_url", "");
		return row;
	}

	@Test
	public void chatDbPagesNewestAscendingAndCountsUnreadPerPeer() {
		Application app = RuntimeEnvironment.getApplication();
		List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		// Even rows are sent by 1001 with talk_type 1, odd rows by u88 with talk_type 0; the ten
		// odd rows are the ones later counted unread.
		for (int i = 1; i <= 20; i++) {
			rows.add(i % 2 == 0 ? row(i, "1001", "u88", 1) : row(i, "u88", "1001", 0));
		}
		rows.add(row(21, "u99", "1001", 0));
		ChatDb.saveChatMessages(rows, app, "none", "1001", null, () -> { });

		// A page of 15 is the newest 15 of the 20 messages, oldest first: rows 6 to 20.
		ChatDb.loadChatMessages(app, "1001", "u88", page -> {
			assertEquals(15, page.size());
			assertEquals("m6", page.get(0).get("content"));
			assertEquals("m20", page.get(14).get("content"));
		}, 15);
		// Sessions come newest first, so u99 (row 21) precedes u88, whose unread count of 10 comes
		// back as a String.
		ChatDb.loadUserList(app, "1001", sessions -> {
			assertEquals(2, sessions.size());
			assertEquals("u99", sessions.get(0).get("send_name"));
			assertEquals("10", sessions.get(1).get("unread_count"));
		});
		// 11 = 10 unread from u88 + 1 from u99; an empty account gives 0.
		assertEquals(11, ChatDb.getUnreadCount(app, "1001"));
		assertEquals(0, ChatDb.getUnreadCount(app, ""));
	}

	@Test
	public void receiverStoresMessagesOfTheShopAndDropsAnotherShops() {
		Application app = RuntimeEnvironment.getApplication();
		IApplication.getInstance().putUserString("shopid", "1001");
		for (String shop : new String[] { "2002", "1001" }) {
			ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
			rows.add(row(1, "u88", shop, 0));
			app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGES_RECEIVED).setPackage(app.getPackageName())
					.putExtra("messages", rows).putExtra("devType", 1).putExtra("shopId", shop));
		}
		// Broadcasts are delivered on the main looper, so it is run dry before counting.
		shadowOf(android.os.Looper.getMainLooper()).idle();

		// The 2002 broadcast was sent first yet stored nothing; only the 1001 one counts.
		assertEquals(1, ChatDb.getUnreadCount(app, "1001"));
		assertEquals(0, ChatDb.getUnreadCount(app, "2002"));
	}
}
