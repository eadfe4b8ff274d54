package com.belvevik.shwqxszr;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

import org.json.JSONObject;

/**
 * Frame layout, big-endian: magic 'N','%','&','0', 1 version byte, 4-byte server version, 4-byte
 * length, 4-byte op, then UTF-8 JSON. That is 4+1+4+4+4 = 17 header bytes.
 */
public class DataTools {
	/**
	 * HEAD_LENGTH 4个字节
	 * HEAD_CHUNK_LENGTH 包体信息 version 1个字节 + serverversion 4 个字节 + body长度 4 个字节 + type 4个字节
	 */
	public static byte HEAD_LENGTH=4;public static byte HEAD_CHUNK_LENGTH=17;
    public static byte PROTOCAL_VERSION=9;//返回请求数据用的版本号
	public static byte HEAD_0='N';
	public static byte HEAD_1='%';
	public static byte HEAD_2='&';
	public static byte HEAD_3='0';

	public static byte version = PROTOCAL_VERSION;
	public static byte head0,head1,head2,head3;
	public static int serverVersion = 0;
	

	public static ByteBuffer writeBody(int op,Map<String,String> data){
		// The fixed 2048 bytes leave 2031 for the JSON body.
		ByteBuffer buff=ByteBuffer.allocate(2048).order(ByteOrder.BIG_ENDIAN);
		buff.put(HEAD_0);buff.put(HEAD_1);
		buff.put(HEAD_2);buff.put(HEAD_3);
		buff.put(version);
		buff.putInt(serverVersion);
		JSONObject json=new JSONObject(data);
		ByteBuffer bf=null;
		String str = json.toString();
		Log.i("JSON_VALUE", str);
		try {
			bf=ByteBuffer.wrap(str.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		int bodyLen = bf.capacity();
		System.out.println("body:===="+bodyLen);
		// The length counts the op field as well as the body, hence +4.
		buff.putInt(bodyLen+4);
		buff.putInt(op);
		buff.put(bf);
		System.out.println(buff.capacity());
		// Position is left after the body, not flipped.
		return buff;
	}
	
	/**
	 * Scans for the magic one byte at a time and returns the length field. Returns -1 if the
	 * buffer ends before the length field or the version differs. Needs at least 4 bytes.
	 * Overwrites the static version and serverVersion, which the next writeBody sends back.
	 */
	public static int readBody(ByteBuffer data){
		int len=-1; 
		head0=data.get();head1=data.get();
		head2=data.get();head3=data.get();
		Boolean isHead = false;
		while(isHead==false)
		{
			if(head0==HEAD_0 && head1==HEAD_1 && head2==HEAD_2 && head3==HEAD_3)//四个字节都与包头相同，说明是头
			{
				isHead = true;
			}else
			{
				if(data.remaining()>0)
				{
					// Slide the 4-byte window forward by one byte.
					head0=head1;
					head1=head2;
					head2=head3;
					head3=data.get();
					System.out.println("[head1]:"+head0+" "+head1+" "+head2+" "+head3);
				}else{
					return len;
				}
			}
			System.out.println("[head2]:"+head0+" "+head1+" "+head2+" "+head3);
		}
		if(data.remaining()<9){// version 1 byte + serverVersion 4 + length 4
			return len;
		}
		version=data.get();
		serverVersion=data.getInt();
		if(version==PROTOCAL_VERSION){
			len=data.getInt();
		}
		return len;
		
	}
	
}
