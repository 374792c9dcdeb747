// Stand-in for the bundled player library's missing class ResultData.
package kr.co.tellalio.event.dao;

import kr.co.tellalio.event.parser.HttpResultParser;

/**
 * The event server's reply, filled by HttpResultParser.getResultData.
 */
public class ResultData {
    public HttpResultParser.HttpParserErrorCode httpParserErrorCode = HttpResultParser.HttpParserErrorCode.ERR_NONE;
    public String errorCode;
    public String message;
}
