/*
 * Parses an XML string into a DOM, with DOCTYPE declarations refused where the parser supports
 * that and entity references not expanded. It then reads the error and message elements of an
 * axis-app response into a ResultData. getResultData calls getParseResultWithStringXml and reports
 * failure through ResultData's httpParserErrorCode, while the DOM method signals the failures it
 * catches only by returning null.
 */
package kr.co.tellalio.event.parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kr.co.tellalio.event.dao.ResultData;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class HttpResultParser {
	public static final String ELEMENT_ROOT_AXIS	= "axis-app";

	public enum HttpParserErrorCode {
		ERR_NONE, ERR_XML_PARSER_CONFIG, ERR_SAX, ERR_IO, ERR_DOM, ERR_NO_XML_STRING, ERR_NO_ROOT
	};

	public HttpResultParser() {
		HttpParserErrorCode errorCode = HttpParserErrorCode.ERR_NONE;
	}

	/**
	 * Returns null for null or empty input, and also when parsing throws SAXException, IOException
	 * or DOMException.
	 */
	public Document getParseResultWithStringXml(String parseData) {
		HttpParserErrorCode errorCode = HttpParserErrorCode.ERR_NONE;

		Document dom = null;
		if (parseData == null || parseData.length() <= 0) {
			return null;
		}

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// refuse DOCTYPE declarations and entity expansion where the parser supports it
		try {
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// feature not supported by this parser
		}
		dbf.setExpandEntityReferences(false);
		DocumentBuilder db = null;
		try {
			db = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			errorCode = HttpParserErrorCode.ERR_NONE;
			db = null;
		}

		try {
			byte bom[] = {(byte)0xEF,(byte)0xBB,(byte)0xBF};
			String BOM_STRING = new String(bom);
			String temp = parseData;
			// Removes every occurrence of the BOM string, not only a leading one.
			temp = temp.replace(BOM_STRING, "");
			// Trimming matters because an XML declaration must be the very first thing in the
			// document; whitespace before it makes parsing fail.
			temp = temp.trim();
			// getBytes encodes with the platform default charset, and the parser reads that byte
			// stream.
			dom = db.parse(new ByteArrayInputStream(temp.getBytes()));
		} catch (SAXException e) {
			errorCode = HttpParserErrorCode.ERR_NONE;
		} catch (IOException e) {
			errorCode = HttpParserErrorCode.ERR_NONE;
		} catch (DOMException e) {
			errorCode = HttpParserErrorCode.ERR_NONE;
		}

		return dom;
	}

	public ResultData getResultData(String resultXml) {
		ResultData data = new ResultData();

		// resultXml must be non-empty, well-formed XML; otherwise dom is null and ERR_NO_XML_STRING
		// is returned.
		Document dom = getParseResultWithStringXml(resultXml);
		if (dom == null) {
			data.httpParserErrorCode = HttpParserErrorCode.ERR_NO_XML_STRING;
			return data;
		}
		Element root = dom.getDocumentElement();
		if (!root.getNodeName().equalsIgnoreCase(ELEMENT_ROOT_AXIS)) {
			data.httpParserErrorCode = HttpParserErrorCode.ERR_NO_ROOT;
			return data;
		}

		NodeList errorCode = root.getElementsByTagName("error");
		// Only exactly one match anywhere under the root is read; none or several leave the
		// ResultData field as constructed.
		if (errorCode.getLength() == 1) {
			data.errorCode = errorCode.item(0).getTextContent();
		}

		NodeList message = root.getElementsByTagName("message");
		if (message.getLength() == 1) {
			data.message = message.item(0).getTextContent();
		}

		return data;
	}
}
