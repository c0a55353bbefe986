/*
 * Builds one outgoing packet: addInt and addString append fixed-size fields and keep a running
 * body length. toBytes then writes a 12-byte header followed by the fields in the order they were
 * added.
 */
package com.valvitec.im.lib.protocol;

import com.valvitec.im.lib.bean.ImUserInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 打包发送 堆中栈操作类
 */
public final class PacketWriter {
    private List<PacketField> segments = new ArrayList<PacketField>();
    private int command = 0;
    private int bodyLength = 0;
    
    public PacketWriter(int command) {
        this.command = command;
    }
    
    public void addInt( int segment, int arraySize ) {
    	PacketField f = new PacketField(segment, arraySize);
    	segments.add(f);
    	bodyLength = bodyLength + f.getLength();
    }

	public void addString(String segment, int length) {
		if (segment == null) {
			segment = "";
		}

		PacketField f = new PacketField(segment, length);
		segments.add(f);
		bodyLength = bodyLength + f.getLength();

	}

    public byte[] toBytes() throws IOException {
    	
        int headerAndVerifyLength = 12;
        // Every toBytes call advances the shared static counter, including repeated calls on the
        // same writer.
        ImUserInfo.mSeq++;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        
        // The header holds total length, command and the constant 9, each as 4 bytes low byte
        // first; fields addInt(x, 4) and addString("ab", 5) give a body of 9 and a total of 21.
        buffer.write(ByteUtils.intToBytes(bodyLength+headerAndVerifyLength, 4));	// write total length(包总长度)
        buffer.write(ByteUtils.intToBytes(command, 4));					// write cmd
        buffer.write(ByteUtils.intToBytes(9, 4));
                
        //write segments
        for( int i=0; i<segments.size(); i++ ) {
        	PacketField f = (PacketField) segments.get(i);
        	buffer.write(f.getData());
        }
        byte[] result = buffer.toByteArray();
        buffer.close();
        
        return result;
    }
    
}
