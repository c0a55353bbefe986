/*
 * A daemon thread accepts loopback connections one after another, reads one frame from each and
 * writes back what answer builds; answer, alert and log are synchronized on the server, guarding
 * the messages, alerts, nicks and counters. Sync requests get only the items numbered above the
 * version they carry, plus the current counter. A request whose 32-byte field at offset 20 is not
 * the MD5 hex of its user or sender id, or whose cmd is unknown, gets a body holding just 1. A
 * sent message is stored, its sender's nick remembered, and echoed back alone.
 */
package com.cn.talvivex.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the IM server (plain JVM, loopback): speaks the frames that com.valvitec.im.lib.codec
 * encodes and parses. Frames are [total length][cmd][9] + body, ints little-endian; one request and
 * one reply per connection. It keeps every chat message and push alert and answers
 * 0x100 (push-alert sync), 0x500 (chat sync) and 0x600 (send); a reply's cmd is the request's | 0x80000000.
 * {@link #sendAs} is a second party (e.g. a customer) sending through the same protocol;
 * {@link #alert} queues a push alert.
 */
public final class ImServer {
	private static final class Message {
		int number, time, sendType, recvType, msgType;
		String sender, receiver, nick, content;
	}

	private static final class Alert {
		int number, time;
		String title, content;
	}

	private final ServerSocket serverSocket;
	private final Thread thread;
	private final List<Message> messages = new ArrayList<Message>();
	private final Map<String, List<Alert>> alerts = new HashMap<String, List<Alert>>();
	/** the display name each party last sent with, by type:id */
	private final Map<String, String> nicks = new HashMap<String, String>();
	private int seq = 0;
	private int alertSeq = 0;

	private ImServer(int port) throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		thread = new Thread(this::serve, "ImServer");
		thread.setDaemon(true);
		thread.start();
	}

	public static ImServer start(int port) {
		try {
			return new ImServer(port);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void stop() {
		try {
			serverSocket.close();
			thread.join(2000);
		} catch (Exception ignored) {
		}
	}

	/** queues a push alert for the user (0x100 sync) */
	public synchronized void alert(int type, String userId, String title, String content) {
		Alert a = new Alert();
		a.number = ++alertSeq;
		a.time = now();
		a.title = title;
		a.content = content;
		List<Alert> list = alerts.get(type + ":" + userId);
		if (list == null) {
			alerts.put(type + ":" + userId, list = new ArrayList<Alert>());
		}
		list.add(a);
	}

	/** messages stored so far, as "sender->receiver:content" */
	public synchronized List<String> log() {
		List<String> out = new ArrayList<String>();
		for (Message m : messages) {
			out.add(m.sender + "->" + m.receiver + ":" + m.content);
		}
		return out;
	}

	/** a second party sends one chat message (0x600) to the server at host:port; returns the reply code */
	public static int sendAs(String host, int port, int fromType, String from, String nick, int toType,
			String to, String content) throws IOException {
		ByteBuffer b = buffer(48 + len(from) + len(to) + len(nick) + len(content));
		b.putInt(0).putInt(now());
		putString(b, md5(from), 32);
		b.put((byte) len(from)).put((byte) len(to)).put((byte) fromType).put((byte) toType).put((byte) len(nick));
		b.putShort((short) len(content)).put((byte) 0);
		putString(b, from, len(from));
		putString(b, to, len(to));
		putString(b, nick, len(nick));
		putString(b, content, len(content));
		try (Socket socket = new Socket(host, port)) {
			socket.getOutputStream().write(frame(0x600, b));
			byte[] reply = readFrame(new DataInputStream(socket.getInputStream()));
			return order(ByteBuffer.wrap(reply)).getInt(12);
		}
	}

	private void serve() {
		while (!serverSocket.isClosed()) {
			try (Socket socket = serverSocket.accept()) {
				byte[] request = readFrame(new DataInputStream(socket.getInputStream()));
				OutputStream out = socket.getOutputStream();
				out.write(answer(order(ByteBuffer.wrap(request))));
				out.flush();
			} catch (Exception e) {
				if (!serverSocket.isClosed()) {
					e.printStackTrace();
				}
			}
		}
	}

	private synchronized byte[] answer(ByteBuffer req) {
		int cmd = req.getInt(4);
		if (cmd == 0x100 || cmd == 0x500) {
			int version = req.getInt(12);
			int type = req.get(52) & 0xFF;
			String userId = getString(req, 54, req.get(53) & 0xFF);
			if (!md5(userId).equals(getString(req, 20, 32))) {
				return frame(cmd | 0x80000000, buffer(4).putInt(1));
			}
			return cmd == 0x100 ? alertsReply(type, userId, version) : chatReply(type, userId, version, null);
		}
		if (cmd == 0x600) {
			Message m = new Message();
			int sendLen = req.get(52) & 0xFF, recvLen = req.get(53) & 0xFF, nickLen = req.get(56) & 0xFF;
			int contentLen = req.getShort(57) & 0xFFFF;
			m.sendType = req.get(54) & 0xFF;
			m.recvType = req.get(55) & 0xFF;
			m.msgType = req.get(59) & 0xFF;
			m.sender = getString(req, 60, sendLen);
			m.receiver = getString(req, 60 + sendLen, recvLen);
			m.nick = getString(req, 60 + sendLen + recvLen, nickLen);
			m.content = getString(req, 60 + sendLen + recvLen + nickLen, contentLen);
			if (!md5(m.sender).equals(getString(req, 20, 32))) {
				return frame(0x80000600, buffer(4).putInt(1));
			}
			m.number = ++seq;
			m.time = now();
			messages.add(m);
			nicks.put(m.sendType + ":" + m.sender, m.nick);
			return chatReply(m.sendType, m.sender, 0, m);
		}
		return frame(cmd | 0x80000000, buffer(4).putInt(1));
	}

	private byte[] alertsReply(int type, String userId, int version) {
		List<Alert> list = new ArrayList<Alert>();
		int size = 12;
		List<Alert> all = alerts.get(type + ":" + userId);
		for (Alert a : all == null ? new ArrayList<Alert>() : all) {
			if (a.number > version) {
				list.add(a);
				size += 14 + len(a.title) + len(a.content);
			}
		}
		ByteBuffer b = buffer(size).putInt(0).putInt(alertSeq).putInt(list.size());
		for (Alert a : list) {
			b.putInt(a.time).put((byte) 0).put((byte) 0).put((byte) 0).putInt(a.number);
			b.put((byte) len(a.title)).putShort((short) len(a.content));
			putString(b, a.title, len(a.title));
			putString(b, a.content, len(a.content));
		}
		return frame(0x80000100, b);
	}

	/** the user's messages after version, or only the echo of a message just sent */
	private byte[] chatReply(int type, String userId, int version, Message echo) {
		List<Message> list = new ArrayList<Message>();
		List<String> counterparts = new ArrayList<String>();
		int size = 13;
		for (Message m : messages) {
			boolean sent = m.sender.equals(userId) && m.sendType == type;
			boolean received = m.receiver.equals(userId) && m.recvType == type;
			if (echo == null ? m.number > version && (sent || received) : m == echo) {
				String other = sent ? m.recvType + ":" + m.receiver : m.sendType + ":" + m.sender;
				String nick = nicks.containsKey(other) ? nicks.get(other) : (sent ? m.receiver : m.sender);
				list.add(m);
				counterparts.add(nick);
				size += 18 + len(m.sender) + len(m.receiver) + len(nick) + len(m.content) + len("");
			}
		}
		ByteBuffer b = buffer(size).putInt(0).putInt(seq).put((byte) 0).putInt(list.size());
		for (int i = 0; i < list.size(); i++) {
			Message m = list.get(i);
			String nick = counterparts.get(i);
			b.putInt(m.time).put((byte) len(m.sender)).put((byte) len(m.receiver)).put((byte) m.sendType)
					.put((byte) m.recvType).put((byte) len(nick)).putShort((short) len(m.content))
					.put((byte) m.msgType).putInt(m.number).putShort((short) len(""));
			putString(b, m.sender, len(m.sender));
			putString(b, m.receiver, len(m.receiver));
			putString(b, nick, len(nick));
			putString(b, m.content, len(m.content));
			putString(b, "", len(""));
		}
		return frame(echo == null ? 0x80000500 : 0x80000600, b);
	}

	private static byte[] readFrame(DataInputStream in) throws IOException {
		byte[] head = new byte[12];
		in.readFully(head);
		int total = order(ByteBuffer.wrap(head)).getInt(0);
		byte[] all = new byte[total];
		System.arraycopy(head, 0, all, 0, 12);
		in.readFully(all, 12, total - 12);
		return all;
	}

	private static byte[] frame(int cmd, ByteBuffer body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] head = buffer(12).putInt(12 + body.position()).putInt(cmd).putInt(9).array();
		out.write(head, 0, 12);
		out.write(body.array(), 0, body.position());
		return out.toByteArray();
	}

	private static ByteBuffer buffer(int size) {
		return order(ByteBuffer.allocate(size));
	}

	private static ByteBuffer order(ByteBuffer b) {
		return b.order(ByteOrder.LITTLE_ENDIAN);
	}

	/** UTF-8 bytes plus the terminating zero, as the client counts a string field */
	private static int len(String s) {
		return s.getBytes(StandardCharsets.UTF_8).length + 1;
	}

	private static void putString(ByteBuffer b, String s, int size) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		byte[] field = new byte[size];
		System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, size));
		b.put(field);
	}

	private static String getString(ByteBuffer b, int start, int size) {
		int end = start;
		while (end < start + size && b.get(end) != 0) {
			end++;
		}
		byte[] bytes = new byte[end - start];
		for (int i = start; i < end; i++) {
			bytes[i - start] = b.get(i);
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}

	private static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", x & 0xFF));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static int now() {
		return (int) (System.currentTimeMillis() / 1000L);
	}
}
