// Stand-in for the bundled player library's missing class XmlCtrl.
package kr.co.tellalio.event.parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Parses an XML text into a DOM and keeps why it failed, with AppEventResponseParser's codes:
 * 1 parser configuration, 2 SAX (not well-formed), 3 I/O.
 */
public class XmlCtrl {
    private int errCode = AppEventResponseParser.ERR_NONE;

    public Document getParseResultWithStringXml(String xml) {
        errCode = AppEventResponseParser.ERR_NONE;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setExpandEntityReferences(false);
            return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8)));
        } catch (ParserConfigurationException e) {
            errCode = AppEventResponseParser.ERR_XML_PARSER_CONFIG;
        } catch (SAXException e) {
            errCode = AppEventResponseParser.ERR_SAX;
        } catch (IOException e) {
            errCode = AppEventResponseParser.ERR_IO;
        }
        return null;
    }

    public int getErrCode() {
        return errCode;
    }
}
