/*
 * Turns numbers, strings, files, XML, HTTP resources and lists of arrays into byte arrays for a
 * protocol. Integers are written big-endian at fixed widths, and strings are UTF-8 with an
 * optional length prefix. The XML path runs a SAX parse and asks the handler for its bytes. The
 * URL path reads an HTTP GET response in chunks through readInputStream. Failures are printed and
 * then yield null or whatever was collected, never an exception to the caller.
 */
package com.renvitro.utils.protocol.converter;

import com.renvitro.utils.XmlHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * 各种数据类型转换成协议字节数组，主要处理了数字、字符串
 * */
public class ValueToByteArray {
	public static byte[] intToByteArray(int value){  
	    byte[] byteArray = new byte[4];  
	    for(int i=0;i<byteArray.length;i++){
	    	// Big-endian: i=0 shifts by 24, so 258 (0x00000102) gives {0, 0, 1, 2}.
	    	byteArray[i] = (byte)(value>>(3-i)*8);
	    }
	    return byteArray;  
	} 
	
	public static byte[] longToByteArray(long value){  
	    byte[] byteArray = new byte[8];  
	    for(int i = 0; i<byteArray.length;i++){
	    	try{
	    		// Shifts of 56 down to 0 give the most significant byte first; 1L gives seven
	    		// zeros then 1.
	    		byteArray[i] = (byte)(value>>(7-i)*8);
	    	}catch(Exception e){
	    		e.printStackTrace();
	    		break;
	    	}
	    }
	    return byteArray;  
	} 
	
	public static byte[] shortToByteArray(int value){  
	    byte[] byteArray = new byte[2];  
	    for(int i=0;i<byteArray.length;i++){
	    	// Only the low 16 bits survive, high byte first, so 300 gives {1, 44} and 65536 gives
	    	// {0, 0}.
	    	byteArray[i] = (byte)(value>>(1-i)*8);
	    }
	    return byteArray;  
	} 
	
	public static byte[] byteToByteArray(int value){  
	    byte[] byteArray = new byte[1];  
	    for(int i=0;i<byteArray.length;i++){
	    	// The shift is always 0, so only the low 8 bits are kept: 300 gives {44}.
	    	byteArray[i] = (byte)(value>>(0-i)*8);
	    }
	    return byteArray;  
	}
	
	/**
	 * Returns a length prefix followed by the UTF-8 bytes of value, with null treated as empty;
	 * len chooses the prefix width of 1, 2 or 4 bytes.
	 */
	public static byte[] stringToByteArrayWithLen(String value, int len){
		if(value == null){
			value = "";
		}
    	byte[] stringByte = null;
		try {
			stringByte = value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			try {
				throw e;
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}
    	// Any len other than 1, 2 or 4 keeps this prefix, which is len itself written as two bytes
    	// rather than the string's byte count.
    	byte[] lenByte=shortToByteArray(len);
    	switch(len){
    	case 1:
    		// The byte count goes through byteToByteArray, so a 300-byte UTF-8 string gets the
    		// prefix {44}.
    		lenByte=byteToByteArray(stringByte.length);
    		break;
    	case 2:
    		lenByte=shortToByteArray(stringByte.length);
    		break;
    	case 4:
    		lenByte=intToByteArray(stringByte.length);
    		break;
    	default:
    		break;
    	}
    	byte[] stringValue = combineToByteArray(lenByte, stringByte);
    	return stringValue;
	}
	
	public static byte[] stringToByteArray(String value){
		byte[] stringValue=null;
		try {
			stringValue = value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			try {
				throw e;
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}
		return stringValue;
	}
	
	/**
	 * Sizes the buffer from available() and does a single read, returning null if opening or
	 * reading throws.
	 */
	public static byte[] fileToByteArray(String path){
		byte[] byteArray = null;  
	    FileInputStream in = null;  
	    try {  
	        File file = new File(path);  
	        in = new FileInputStream(file);  
	        byteArray = new byte[in.available()];  
	        in.read(byteArray);  
	    } catch (IOException e) {  
	        e.printStackTrace();  
	    } finally {  
	        try {  
	            if (in != null) {  
	                in.close();  
	                in = null;  
	            }  
	        } catch (IOException e) {  
	            e.printStackTrace();  
	        }  
	    }  
	    return byteArray;  
	}
	
	/*
	 *解析xml文件内容
	 ****************************************/
	public static byte[] xmlToByteArray(String xml){
		byte[] b = null;
		try{
			b = xml.getBytes("UTF-8");
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		ByteArrayInputStream is = new ByteArrayInputStream(b);
		return xmlToByteArray(is);
	}
	
	public static byte[] xmlToByteArray(InputStream xmlStream){
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// 禁止解析外部实体
		try {
			// These two features are set before newSAXParser so that the parser is built with
			// external entities disabled; if setting them fails, the error is printed and parsing
			// continues.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		XmlHandler xmlHandler = new XmlHandler();
		try {
			SAXParser parser;
			parser = factory.newSAXParser();
			parser.parse(xmlStream, xmlHandler);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}  
		// If parsing failed, this still returns whatever the handler had gathered before the
		// error.
		return xmlHandler.getByteArray();
	}
	/*
	 * 联网获取资源
	 ****************************************/
	public static byte[] urlToByteArray(String path){  
		byte[] data = null;  
        InputStream is = null;  
        try {  
            URL url = new URL(path);  
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();  
            // This covers only the connect phase, at 5000 ms; reading the body has no timeout set
            // here, and any failure leaves data null.
            conn.setConnectTimeout(5 * 1000);  
            conn.setRequestMethod("GET");  
            is = conn.getInputStream();  
            data = readInputStream(is);    
        } catch (Exception e) {  
	            e.printStackTrace(); 
        } finally {
        	if(is!=null){
        		try {
        			is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }
        return data;  
    }
	
	public static byte[] combineToByteArray(byte[] firstArray,byte[] secondArray){
		byte[] comArray = new byte[firstArray.length+secondArray.length];
		System.arraycopy(firstArray, 0, comArray, 0, firstArray.length);
		System.arraycopy(secondArray, 0, comArray, firstArray.length, secondArray.length);
		return comArray;
	}
	
	/**
	 * Works in two passes, first summing the lengths to size the result once, then copying each
	 * array in list order; an empty list gives an empty array.
	 */
	public static byte[] listByteCombineToByteArray(List<byte[]>listByteArray){
		int comLen = 0;
		int byteLen =0;
		for(int i=0;i<listByteArray.size();i++){
			byteLen +=listByteArray.get(i).length;
		}
		byte[] comArray = new byte[byteLen];
        for(int i=0;i<listByteArray.size();i++){
        	System.arraycopy(listByteArray.get(i),0,comArray,comLen,listByteArray.get(i).length); 
        	comLen += listByteArray.get(i).length;
        }
    	return comArray;
	}
	
	private static byte[] readInputStream(InputStream is) {  
		byte[] data = null;
		ByteArrayOutputStream os = new ByteArrayOutputStream();  
		int len = 0;
		byte[] buffer = new byte[1024];  
		try {
			// Copies up to 1024 bytes per read until end of stream; an IOException stops the loop
			// but keeps what was already copied.
			while( (len=is.read(buffer)) != -1 ){ 
				os.write(buffer, 0, len);
			} 
		}   
		catch (IOException e) {  
			e.printStackTrace();  
		}
		finally{
			try {
				if(os != null){
					os.close();
				}
				if(is != null){
					is.close();
				}
			}   
			catch (IOException e) {  
				e.printStackTrace();  
			}
		}
	    // Called after both streams are closed, which is allowed because ByteArrayOutputStream
	    // stays readable after close.
	    data = os.toByteArray();
	    return data;  
	}
}
