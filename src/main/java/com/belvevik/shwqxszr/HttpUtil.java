/*
 * Verifies an invite code with a server over HTTP and reports the result to the player with
 * toasts. http posts raw bytes and hands back the response stream, or null after a toast if
 * sending or reading fails. readStream drains and closes a stream into a byte array. getInviteData
 * builds the request with DataTools.writeBody, sends it through http and parses the framed reply.
 * It returns the reply's integer "data" field, and 0 on any failure.
 */
package com.belvevik.shwqxszr;

import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtil {
	/**
	 * All of PostData is written and the output closed before getInputStream is asked for the
	 * reply; on either failure the connection is disconnected and null returned. The caller owns
	 * the returned stream.
	 */
	public static InputStream http(String url,byte[] PostData) {
		HttpURLConnection con = null;
		InputStream inputStream = null;
		System.out.println("send_url:"+url);
		try {
			// 连接
			URL u = new URL(url);
			con = (HttpURLConnection) u.openConnection();

			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setUseCaches(false);
			con.setRequestProperty("Content-Type",
					"binary/octet-stream");
			// 获取输出流，向服务器写数据
			OutputStream outStream = con.getOutputStream();
			outStream.write(PostData);// 数据
			outStream.flush();
			outStream.close();// 关闭流

		} catch (Exception e) {
			Toast.makeText(MID.mid, "请求服务器连接失败,请重试", 100).show();
			e.printStackTrace();
			// No request went out: the connection is let go and no answer is read.
			if (con != null) {
				con.disconnect();
			}
			return null;
		}
		try {

			inputStream = con.getInputStream();

		} catch (Exception e) {
			Toast.makeText(MID.mid, "请求服务器连接失败,请重试", 100).show();
			e.printStackTrace();
			con.disconnect();
		}

		return inputStream;
	}
	  /**
	   * Reads in 1024-byte chunks until read returns -1 and closes the input; a stream that ends
	   * at once gives an empty array.
	   */
	  public static byte[] readStream(InputStream inStream) throws Exception  
      {  
          ByteArrayOutputStream outStream = new ByteArrayOutputStream();  
          byte[] buffer = new byte[1024];  
          int len = -1;  
          while( (len=inStream.read(buffer)) != -1 )  
          {  
              outStream.write(buffer, 0, len);  
          }  
            
          inStream.close();  
          outStream.close();  
          return outStream.toByteArray();  
      }  
	/**
	 * 0 means an invalid code or a failed exchange; a toast has told the player either way.
	 */
	public static int getInviteData( String inviteCode) {
	
		
			Map<String, String> map=new HashMap<String, String>();
			map.put("inviteCode", inviteCode);
			// The server address is the setting invite.server; the fixed address is its default.
			String _url = System.getProperty("invite.server", "http://203.0.113.10") + "/game/index.php?r=invitation/verify";
			InputStream ips = HttpUtil.http(_url, DataTools.writeBody(102, map).array());
			int value_int=0;
			int datalen,op;
			// No answer: http has already told the player of the network error.
			if (ips == null) {
				return value_int;
			}
	    	try {
	    			byte[] bt=readStream( ips);    
	    			ByteBuffer bf2 = ByteBuffer.wrap(bt);
					// The reply frame is a length from DataTools.readBody, a 4-byte op, then JSON
					// text. The length counts the op, so datalen 20 leaves 16 bytes of text.
					// Lengths below 4 or beyond the received bytes are rejected before allocating.
					datalen = DataTools.readBody(bf2);
					if (datalen < 4 || datalen > bt.length) {
						throw new IllegalStateException("bad body length: " + datalen);
					}
					op = bf2.getInt();
					byte[] btemp = new byte[datalen];
					int i = 0, len = datalen - 4;
					// Copies every remaining byte, but only the first datalen minus 4 become the
					// JSON string.
					while (bf2.hasRemaining()) {
						btemp[i] = bf2.get();
						i++;
					}
					String json = new String(btemp, 0, len);
					JSONObject obj = new JSONObject(json);
					value_int = obj.getInt("data");
					System.out.println("msg:  " + json);
					System.out.println(" op:  " + op);
					if(value_int==0){
						Toast.makeText(MID.mid, "礼品卡ID无效,请重新输入", 100).show();
					}else{
						Toast.makeText(MID.mid, "兑换成功", 100).show();
					}
	    	} catch (Exception e) {
				Toast.makeText(MID.mid, "礼品卡ID无效,请重新输入", 100).show();
	    		e.printStackTrace();
	    		try {
	    			ips.close();
	    		} catch (Exception e2) {
	    			e2.printStackTrace();
	    		}
	    	}
						
    		return value_int;			
	}
}
