/*
 * Turns a parsed XML document into one byte array through SAX callbacks. startDocument starts an
 * empty list of byte chunks. Each element then appends chunks: a head element adds a fixed set of
 * fields, and any other element adds typed values taken from its attributes or its text.
 * endDocument joins the chunks in order into byteArray. As a result, getByteArray returns null
 * until a parse has finished, and getList returns null until one has started.
 */
package com.renvitro.utils;

import com.renvitro.utils.protocol.converter.ValueToByteArray;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlHandler extends DefaultHandler {

    private byte[] byteArray;
    private List<byte[]> list;
    /**
     * Type name read from an even-indexed attribute that is still waiting for its value; it is
     * kept across callbacks so that an element's text can supply that value.
     */
    private String type = null;

    public byte[] getByteArray() {
        return byteArray;
    }

    public List<byte[]> getList() {
        return list;
    }

    @Override
    public void startDocument() throws SAXException {
        list = new ArrayList<>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if ("head".equals(qName)) {
            // If ver, commandType, errorCode or errorInfo is absent, getValue returns null and the
            // handler throws. getBytes uses the platform default charset, so the length prefix
            // counts bytes, not characters.
            byte[] ver = attributes.getValue("ver").getBytes();
            list.add(ValueToByteArray.shortToByteArray(ver.length));
            list.add(ver);

            // A value that is not a decimal int makes parseInt throw NumberFormatException, which
            // aborts the parse.
            int commandType = Integer.parseInt(attributes.getValue("commandType"));
            list.add(ValueToByteArray.intToByteArray(commandType));

            int errorCode = Integer.parseInt(attributes.getValue("errorCode"));
            list.add(ValueToByteArray.intToByteArray(errorCode));

            byte[] errorInfo = attributes.getValue("errorInfo").getBytes();
            list.add(ValueToByteArray.shortToByteArray(errorInfo.length));
            list.add(errorInfo);
        } else {
            int j = attributes.getLength();
            for (int i = 0; i < j; i++) {
                // Attributes are read as pairs by index. For example, t="int" v="7" adds
                // intToByteArray(7). With an odd count, the last type stays pending for
                // characters().
                if (i % 2 == 0) {
                    type = attributes.getValue(i);
                } else {
                    String value = attributes.getValue(i);

                    if ("byte".equals(type)) {
                        list.add(ValueToByteArray.byteToByteArray(Integer.parseInt(value)));
                    } else if ("int".equals(type)) {
                        list.add(ValueToByteArray.intToByteArray(Integer.parseInt(value)));
                    } else if ("short".equals(type)) {
                        list.add(ValueToByteArray.shortToByteArray(Integer.parseInt(value)));
                    } else {
                        // Any type name other than byte, int or short falls through to a string
                        // encoding, called with 2 as the length argument.
                        list.add(ValueToByteArray.stringToByteArrayWithLen(value, 2));
                    }
                    type = null;
                }
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text is encoded only while a type is pending. After a value has been written, type is
        // reset to null, so later text is ignored.
        if (type != null) {
            String value = new String(ch, start, length);
            if ("byte".equals(type)) {
                list.add(ValueToByteArray.byteToByteArray(Integer.parseInt(value)));
            } else if ("int".equals(type)) {
                list.add(ValueToByteArray.intToByteArray(Integer.parseInt(value)));
            } else if ("short".equals(type)) {
                list.add(ValueToByteArray.shortToByteArray(Integer.parseInt(value)));
            } else {
                list.add(ValueToByteArray.stringToByteArrayWithLen(value, 2));
            }
            type = null;
        }
    }

    @Override
    public void endDocument() throws SAXException {
        // The list order is the output order, so chunks appear exactly in document order.
        byteArray = ValueToByteArray.listByteCombineToByteArray(list);
    }

}
