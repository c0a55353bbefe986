/*
 * Performs one request-response exchange per call: send opens a new TCP connection to port 7666
 * and writes the bytes, and readResponse reads a single framed reply into a PacketField. The frame
 * is a 12-byte header whose first four bytes give the total length, header included, followed by
 * the body. Both methods close the socket and streams before returning and report failure as null
 * rather than throwing.
 */
package com.valvitec.im.lib.socket;

import com.valvitec.im.lib.protocol.ByteUtils;
import com.valvitec.im.lib.protocol.PacketField;
import com.cn.talvivex.weizhic.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * 
 * 包含好了socket通信协议
 * 
 */
public final class SocketClient {

	private static void logException(Exception exception) {
		exception.printStackTrace();
		if (exception instanceof SocketTimeoutException)
			Logger.logError("socket", "socket is timout---");
		Logger.logConsole("PushLog", exception.getMessage() + "--cause--" + exception.getCause());
	}

	private static PacketField readResponse(Socket socket, DataInputStream in, DataOutputStream out) {
		PacketField packetField = null;
		Logger.logConsole("PushLog", " receive");
		try {

			byte[] arrayHead = new byte[12];
			Logger.logConsole("PushLog", " receive1");
			in.readFully(arrayHead);
			Logger.logConsole("PushLog", " receive2");

			Logger.logConsole("PushLog", "arrayHead.length = " + arrayHead.length);
			// 包头前4个字节是小端的包总长度
			int totalLength = ByteUtils.bytesToIntVariable(Arrays.copyOf(arrayHead, 4));
			Logger.logConsole("PushLog", "1 = totalLength = " + totalLength);
			// A total under 12 cannot even cover the header, so the frame is rejected and null is
			// returned.
			if (totalLength < 12) {
				close(socket, in, out);
				throw new Exception("");
			}
			ByteArrayOutputStream resultStream = new ByteArrayOutputStream();
			resultStream.write(arrayHead, 0, 12);

			int bodyLength = totalLength - 12;
			Logger.logConsole("PushLog", "bodyLength = " + bodyLength);
			// The body is read in chunks of at most 4096 bytes. A total of 100 gives an 88-byte
			// buffer and typically one read, while 10012 gives 10000 body bytes read through a
			// 4096-byte buffer in at least three reads.
			byte[] arrayBody = new byte[Math.min(bodyLength, 4096)];
			while (bodyLength > 0) {
				int bodyActualLength = in.read(arrayBody, 0, Math.min(bodyLength, arrayBody.length));
				// A negative count means the stream ended before the declared length arrived.
				if (bodyActualLength < 0) {
					throw new Exception("");
				}
				resultStream.write(arrayBody, 0, bodyActualLength);
				bodyLength = bodyLength - bodyActualLength;
			}
			byte[] resultArray = resultStream.toByteArray();
			packetField = new PacketField(resultArray);
			Logger.logConsole("PushLog", "resultArray = " + resultArray.toString());

			close(socket, in, out);
		} catch (Exception exception) {
			close(socket, in, out);
			logException(exception);
			packetField = null;
		}

		return packetField;
	}

	/**
	 * 
	 * @param data
	 *            - 发送的数据
	 * @param ipAddr
	 *            - 服务器地址
	 * @return 返回的是接收到的数据
	 */

	public static PacketField send(byte[] data, String ipAddr) {
		PacketField packetField = null;
		if (data != null) {
			DataOutputStream out = null;
			DataInputStream in = null;
			Socket socket = null;
			try {
				Logger.logConsole("PushLog", ""+ipAddr+" port = 7666");
				socket = new Socket();// 创建套接字对象
				// The 5000 ms limit applies to connecting only; no read timeout is set on the
				// socket here.
				socket.connect(new InetSocketAddress(ipAddr, 7666), 5000);
				in = new DataInputStream(socket.getInputStream());
				out = new DataOutputStream(socket.getOutputStream());
				out.write(data);
				out.flush();
				Logger.logConsole("PushLog", " send ok = ");
				packetField = readResponse(socket, in, out);
				// readResponse has already closed everything; closing streams and sockets that are
				// already closed has no further effect.
				close(socket, in, out);

			} catch (Exception exception) {
				close(socket, in, out);
				logException(exception);
			}
		}
		return packetField;
	}

	private static void close(Socket socket, DataInputStream in, DataOutputStream out) {
		try {
			if (in != null) {
				in.close();
			}

			if (out != null) {
				out.close();
			}

			if (socket != null) {
				socket.close();
			}

		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}
}
