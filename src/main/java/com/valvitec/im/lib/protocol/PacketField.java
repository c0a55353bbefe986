/*
 * Holds the encoded bytes of one packet field, built from an int or a string through ByteUtils or
 * taken as raw bytes, and reads strings or ints back from slices of it.
 */
package com.valvitec.im.lib.protocol;

/**
 * @Description: 打包实体类
 */
public final class PacketField {
    private byte[] data = new byte[0];
    
    public PacketField(int value, int arraySize){
    	try {
			this.data = ByteUtils.intToBytes(value, arraySize);
		} catch (Exception e) {
			throw e;
		}
    	
    }
    
    public PacketField(String value, int arraySize){
    	try {
			this.data = ByteUtils.stringToBytes(value, ByteUtils.charset, arraySize);
		} catch (Exception e) {
			throw e;
		}
    	
    }
    
    public PacketField(byte[] value){
    	try {
			// Stores the given array itself, not a copy, so later changes the caller makes to that
			// array show in the field.
			this.data = value;
		} catch (Exception e) {
			throw e;
		}
    	
    }
    
    public int getLength() {
    	// Only the byte[] constructor can leave data null, which counts as length 0.
    	return this.data == null ? 0 : this.data.length;
    }
    
    public String readString(int start, int length){
    	try {
			byte[] result = new byte[length];
	    	// A start plus length beyond data makes arraycopy throw IndexOutOfBoundsException.
	    	System.arraycopy(data, start, result, 0, length);
	    	
	        return ByteUtils.bytesToStringByCharset(result, ByteUtils.charset);
		} catch (Exception e) {
			throw e;
		}
    	
    }
    
    public int readInt(int start, int length){
    	try {
			byte[] result = new byte[length];
	    	System.arraycopy(data, start, result, 0, length);
	    	
	    	return ByteUtils.bytesToIntVariable(result);
		} catch (Exception e) {
			throw e;
		}
    	
    }
    
    public byte[] getData() {
    	return this.data;
    }
}
