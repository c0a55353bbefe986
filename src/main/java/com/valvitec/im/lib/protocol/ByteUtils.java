/*
 * Converts between Java values and the fixed-size byte fields of the packet format: NUL-terminated
 * strings padded to a set length, and small integers. The int writer emits low byte first for
 * sizes 2 and 4. bytesToInt reads 4 bytes high byte first, while bytesToIntVariable reads up to 4
 * bytes low byte first. charset sets the encoding that PacketField and getByteLength use.
 */
package com.valvitec.im.lib.protocol;

import android.util.Log;

import com.cn.talvivex.weizhic.utils.Logger;

import java.io.UnsupportedEncodingException;

/**
 * @Description: 字节处理类
 */
public final class ByteUtils {
    public static String charset = "UTF-8";
    
    public static String bytesToStringByCharset(byte[] bytes, String charsetName ) {
        int length = 0;
        // Stops at the first zero byte, so {65, 66, 0, 67} decodes as "AB"; with no zero byte the
        // whole array is used.
        for( int i=0; i<bytes.length; i++ ) {
            if( bytes[i] == 0 ) {
                break;
            }
            length++;
        }
        byte[] result = new byte[length];
        System.arraycopy(bytes, 0, result, 0, length);
        try {
            return new String(result, charsetName);
        } catch( Throwable t ) {
            // sneakyThrow rethrows the checked encoding exception without a throws clause.
            throw sneakyThrow(t);
        }
    }
    
    
    public static byte[] stringToBytes(String value, String charsetName, int arraySize){
		try {
			byte[] result = new byte[arraySize];
			// Appends a NUL and copies into a zeroed array, so "ab" with size 5 gives 61 62 00 00
			// 00, while a value longer than the size is cut and loses its NUL.
			byte[] tmpBytes = (value + '\0').getBytes(charsetName);
			if( tmpBytes.length > arraySize ) {
	   			System.arraycopy(tmpBytes, 0, result, 0, arraySize);
			} else {
				System.arraycopy(tmpBytes, 0, result, 0, tmpBytes.length);
			}
			return result;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
    	
    }
    
   public static byte[] intToBytes( int value, int arraySize ) {
	    byte[] result = new byte[arraySize];
	    
	    Logger.logConsole("PushLog", "arraySize = " + arraySize);
	    
	    // Size 1 stores only the low byte of value.
	    if(arraySize > 0 && arraySize < 2){
	    		for( int i=0; i<arraySize; i++ ) {
	    			result[i] = (byte) ((value >> (8 * (arraySize - i - 1))) & 0xFF);
		    	    Logger.logConsole("PushLog", "result[" + i + "] = " + result[i] );
		    	}			
	    		return result;
	    }
	    
	    if(arraySize == 2){
    			// Low byte first: 0x0102 with size 2 gives {0x02, 0x01}.
    			result[1] = (byte) ((value >> 8) 	& 0xFF);
    			result[0] = (byte)( value 		& 0xFF);    	
	    		return result;	
	    }else   	
	 	if(arraySize == 4){ 
			// Also low byte first: 0x01020304 gives {04, 03, 02, 01}.
			result[3] = (byte) ((value & 0xff000000) >> 24);    				 
			result[2] = (byte) ((value & 0xff0000) >> 16); 
			result[1] = (byte) ((value & 0xff00) >> 8); 
			result[0] = (byte)( value & 0xff);    	
    		return result;
		}else if(arraySize > 4){				 
		    for( int i = arraySize - 4; i >= arraySize-1 ; i++ ) {
		    		result[i] = (byte) ((value >> (8 * (arraySize - i - 1))) & 0xFF);
		    }
		}

		return result;
    }
    
    public static int getByteLength( String value ) {
    	// Counts the appended NUL, so "ab" gives 3; if charset is unsupported, the platform
    	// default is used instead.
    	String tmp = value + '\0';
    	int result = 0;
    	try {
			result = tmp.getBytes(charset).length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			result = tmp.getBytes().length;
		}
    	return result;
    }
    
	/**
	 * 将字节数组转化为int型,适用于字节数组长度为4的情况
	 * @param array
	 * @return
	 * @exception Exception
	 */
	public static int bytesToInt(byte[] array) throws Exception{ 
		int result =0;
		int tmpVal = 0; //记录每个字节数据存储对应int型索引值
		// A null array returns 0; any length other than 4 throws.
		if (array != null ) {
			// 确定字节数
			if (array.length == 4) {
				for( int i=0; i<array.length; i++ ) {
					// High byte first; shifting a negative byte sign-extends, so each step masks
					// back to its own byte, and {0, 0, 1, 2} gives 258.
					tmpVal = array[i] <<(3-i)*8;
					Log.d("PushLog", " tmpVal[ " + i + "] = " + tmpVal);
					switch( i ) {
						case 0:
							tmpVal &=0xFF000000;
							break;
						case 1:
							tmpVal &=0xFF0000;
							break;
						case 2:
							tmpVal &=0xFF00;
							break;
						case 3:
							tmpVal &=0XFF;
							break;
						default:
					}
					result |= tmpVal;
				}
			} else {
				throw new Exception("int byteArrayToInteger(byte[] array) 仅能处理固定\ufffd?个字节的函数");
			}			
		}
		return result;
	}
    
    public static int bytesToIntVariable(byte[] b) {
    	int result = 0;
    	
    	if( b != null ) {
    		if( b.length < 4 ) {
    			for( int i=b.length-1; i>=0; i-- ) {
    				// Fewer than 4 bytes are read unsigned and low byte first: {2, 1} gives 2 +
    				// 1*256 = 258.
    				result += (b[i] & 0xFF) * Math.pow(256, i);
    			}
    			Log.d("PushLog", " 1 result = " + result);
    		} else if( b.length == 4 ) {
    			for( int i=b.length-1; i>=0; i-- ) {
    				// Four bytes are also low byte first, the opposite order from bytesToInt, with
    				// masks removing sign extension.
    				int tmpVal = b[i]<<(i*8);
    				switch( i ) {
    					case 3:
    						tmpVal &=0xFF000000;
    						break;
    					case 2:
    						tmpVal &=0xFF0000;
    						break;
    					case 1:
    						tmpVal &=0xFF00;
    						break;
    					case 0:
    						tmpVal &=0XFF;
    						break;
    					default:
    				}
    				
    				result |= tmpVal;
    			}
            } else if( b.length > 4 ) {
            	for( int i=b.length-4; i<b.length; i++ ) {
    				result += b[i] * Math.pow(256, b.length - i - 1);
    			}
            }
    		

    	}
    	return result;
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable ex ) throws T {
        throw (T)ex;
    }
}
