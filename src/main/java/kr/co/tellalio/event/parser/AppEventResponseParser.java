/*
 * Turns a server response string into an AppEventResponse, either from JSON that carries only
 * error and message, or from XML rooted at axis-app that may also carry push, content and
 * limit-function data. parseXml hands the text to XmlCtrl for a DOM, checks the root element, then
 * reads each element by tag name. Fatal failures return null, and the reason goes into the errCode
 * field, which callers read through getErrCode. errCode and xml are state shared across calls on
 * one instance.
 */
package kr.co.tellalio.event.parser;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AppEventResponseParser {
    public String TAG = "AppEventResponseParser";

	/**
	 * Codes stored in errCode; parseXml can also store whatever nonzero code XmlCtrl reports,
	 * passing it through unchanged.
	 */
	public static final int ERR_NONE 					= 0;
	public static final int ERR_XML_PARSER_CONFIG	 	= 1;
	public static final int ERR_SAX 					= 2;
	public static final int ERR_IO 						= 3;
	public static final int ERR_STR_XML 				= 4;
	public static final int ERR_NO_DOM 					= 5;
	public static final int ERR_NO_ROOT 				= 6;
	/**
	 * Covers a missing or repeated error element, which makes parseXml return null, and also a
	 * missing or repeated message, push_id, type or url, after which parseXml still returns its
	 * result.
	 */
	public static final int ERR_NO_ERROR 				= 7;
	public static final int ERR_NO_CONTENT_ID			= 8;
	public static final int ERR_NO_CONTENT_URL			= 9;

	/**
	 * Holds the latest code recorded by either parse method; neither method sets it back to
	 * ERR_NONE, so a call that finds no problem leaves any earlier code in place.
	 */
	public int errCode = 0;
	/**
	 * Set by parseXml before any check, so it keeps even a null or empty input; parseJSON never
	 * touches it.
	 */
	public String xml = null;

	public AppEventResponseParser() {

	}

    public int getErrCode() {
        return errCode;
    }

    public String getXml() {
        return xml;
    }

    /**
     * Null or empty input sets ERR_STR_XML and returns null. Missing keys fall back to error 0 and
     * message "". Malformed JSON is printed, sets ERR_STR_XML and returns null.
     */
    public AppEventResponse parseJSON(String str) {
        if (str == null || str.length() <= 0) {
            errCode = ERR_STR_XML;
            return null;
        }

        AppEventResponse result = new AppEventResponse();
        try {
            JSONObject json = new JSONObject(str);
            // optInt also yields the default 0 when error holds a value that cannot be read as a
            // number.
            int error = json.optInt("error", 0);
            String message = json.optString("message", "");

            result.setError(error);
            result.setMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
            errCode = ERR_STR_XML;
            return null;
        }

        return result;
	}

    /**
     * Fatal problems (empty input, an XmlCtrl error, no DOM, a wrong root, no single usable error
     * element) return null; problems with optional elements only set errCode, and the partly
     * filled response is still returned.
     */
    public AppEventResponse parseXml(String str) {
        xml = str;

        if (str == null || str.length() <= 0) {
            errCode = ERR_STR_XML;
            return null;
        }

        XmlCtrl xmlCtrl = new XmlCtrl();
        Document dom = xmlCtrl.getParseResultWithStringXml(str);

        // The XmlCtrl code is checked before the null DOM, so a failure inside XmlCtrl reports its
        // own code rather than ERR_NO_DOM.
        if (xmlCtrl.getErrCode() != ERR_NONE) {
            errCode = xmlCtrl.getErrCode();
            return null;
        }

        if (dom == null) {
            errCode = ERR_NO_DOM;
            return null;
        }

        Element root = dom.getDocumentElement();
        // The root name is matched ignoring case, so AXIS-APP is accepted too.
        if (!root.getNodeName().equalsIgnoreCase("axis-app")) {
            errCode = ERR_NO_ROOT;
            return null;
        }

        AppEventResponse appEventResponse = new AppEventResponse();
        // getElementsByTagName searches every descendant, so an error element nested inside
        // content also counts; two error elements anywhere give ERR_NO_ERROR and null.
        NodeList nodeErrors = root.getElementsByTagName("error");
        if (nodeErrors.getLength() == 1) {
            String str_error = nodeErrors.item(0).getTextContent();
            if (str_error == null || str_error.length() <= 0) {
                errCode = ERR_NO_ERROR;
                return null;
            }

            // Integer.parseInt throws NumberFormatException for non-numeric or space-padded text,
            // which is not caught here and leaves this method.
            appEventResponse.setError(Integer.parseInt(str_error));
        } else {
            errCode = ERR_NO_ERROR;
            return null;
        }

        // Message, push_id and type each need exactly one match anywhere under the root; otherwise
        // the field stays null and errCode is set without stopping.
        NodeList nodeMessage = root.getElementsByTagName("message");
        if (nodeMessage.getLength() == 1) {
        	appEventResponse.setMessage(nodeMessage.item(0).getTextContent());
        } else {
        	errCode = ERR_NO_ERROR;
        }

        NodeList nodePushId = root.getElementsByTagName("push_id");
        if (nodePushId.getLength() == 1) {
        	appEventResponse.setPushId(nodePushId.item(0).getTextContent());
        } else {
        	errCode = ERR_NO_ERROR;
        }

        NodeList nodePushType = root.getElementsByTagName("type");
        if (nodePushType.getLength() == 1) {
        	appEventResponse.setPushType(nodePushType.item(0).getTextContent());
        } else {
        	errCode = ERR_NO_ERROR;
        }

        // url elements directly inside content are not counted as the push url.
        NodeList nodePushUrl = root.getElementsByTagName("url");
        Node pushUrlNode = null;
        int pushUrlCount = 0;
        // Example: an axis-app holding url A plus a content holding url B gives pushUrlCount 1 and
        // pushUrl A; two url elements outside content give a count of 2, so pushUrl stays null.
        // The parent name check is case-sensitive.
        for (int i = 0; i < nodePushUrl.getLength(); i++) {
        	Node parent = nodePushUrl.item(i).getParentNode();
        	if (parent == null || !"content".equals(parent.getNodeName())) {
        		pushUrlNode = nodePushUrl.item(i);
        		pushUrlCount++;
        	}
        }
        if (pushUrlCount == 1) {
        	appEventResponse.setPushUrl(pushUrlNode.getTextContent());
        } else {
        	errCode = ERR_NO_ERROR;
        }

        NodeList nodeContent = root.getElementsByTagName("content");
        // Each content element overwrites contentId and contentUrl, so when several are valid the
        // last one wins.
        for (int i = 0; i < nodeContent.getLength(); i++) {
        	Element eleContent = null;
        	if (nodeContent.item(i).getNodeType() == Node.ELEMENT_NODE)
        		eleContent = (Element) nodeContent.item(i);

        	if (eleContent != null) {
        		// parse contents
        		NodeList nodeContentId = eleContent.getElementsByTagName("id");
        		// Exactly one id inside this content is required; otherwise this content is
        		// skipped.
        		if (nodeContentId.getLength() != 1) {
        			errCode = ERR_NO_CONTENT_ID;
        			continue;
        		}

        		// contentId is stored before the url check, so a content with an id but no single
        		// url still sets contentId, while contentUrl keeps any earlier value.
        		appEventResponse.setContentId(nodeContentId.item(0).getTextContent());

        		NodeList nodeContentUrl = eleContent.getElementsByTagName("url");
        		if (nodeContentUrl.getLength() != 1) {
        			errCode = ERR_NO_CONTENT_URL;
        			continue;
        		}

        		appEventResponse.setContentUrl(nodeContentUrl.item(0).getTextContent());
        	}
        }

        NodeList nodeLimitFunction = root.getElementsByTagName("limit-function");
        // Later limit-function elements overwrite the values set from earlier ones.
        for (int i = 0; i < nodeLimitFunction.getLength(); i++) {
            Element elementLimit = null;
            if (nodeLimitFunction.item(i).getNodeType() == Node.ELEMENT_NODE)
                elementLimit = (Element) nodeLimitFunction.item(i);

            if (elementLimit != null) {
                // parse limit functions
                NodeList nodeContentId = elementLimit.getElementsByTagName("force-baseplayer");
                if (nodeContentId.getLength() == 1) {
                    String force_baseplayer = nodeContentId.item(0).getTextContent();
                    // Only one-character text is parsed: "2" gives 2, while "12" or "" leaves
                    // forceBaseplayer at 0; a single non-digit such as "x" throws
                    // NumberFormatException.
                    if (force_baseplayer != null && 1 == force_baseplayer.length()) {
                        appEventResponse.setForceBaseplayer(Integer.parseInt(force_baseplayer));
                    }
                }

                NodeList nodeMaxSpeedRate = elementLimit.getElementsByTagName("max-speedrate");
                if (nodeMaxSpeedRate.getLength() == 1) {
                    String max_speed_rate = nodeMaxSpeedRate.item(0).getTextContent();
                    if (max_speed_rate != null && max_speed_rate.length() > 0) {
                        // Float.parseFloat accepts text such as 1.5, and unparsable text throws
                        // NumberFormatException out of parseXml.
                        appEventResponse.setMaxSpeedRate(Float.parseFloat(max_speed_rate));
                    }
                }

                NodeList nodeHiddenSpeedrate = elementLimit.getElementsByTagName("hidden-speedrate");
                if (nodeHiddenSpeedrate.getLength() == 1) {
                    String hidden_speed_rate = nodeHiddenSpeedrate.item(0).getTextContent();
                    // As with max-speedrate, absent or empty text leaves the field at its default,
                    // which here is -1.
                    if (hidden_speed_rate != null && hidden_speed_rate.length() > 0) {
                        appEventResponse.setHiddenSpeedRate(Integer.parseInt(hidden_speed_rate));
                    }
                }
            }
        }

        return appEventResponse;
    }

	/**
	 * A non-static inner class, so code outside the parser needs an enclosing instance, as in
	 * parser.new AppEventResponse(); the fields are public and also reachable through the
	 * accessors.
	 */
	public class AppEventResponse {
		public int errorCode = AppEventResponse.RESPONSE_NO_ERROR;
		public String message = null;

		public String contentId = null;
		public String contentUrl = null;

		// for push events
		public String pushId = null;
		public String pushType = null;
		public String pushUrl = null;

		// for limit function info
		public int forceBaseplayer = 0;
		public static final int LIMIT_FUNCTION_FORCE_BASEPLAYER_NONE = 0;
		public static final int LIMIT_FUNCTION_FORCE_BASEPLAYER_STREAM = 1;
		public static final int LIMIT_FUNCTION_FORCE_BASEPLAYER_DOWNLOAD = 2;
		public static final int LIMIT_FUNCTION_FORCE_BASEPLAYER_ALL = 3;

		public float maxSpeedRate = 0;
		public static final float LIMIT_FUNCTION_MAX_SPEEDRATE_NONE = 0;

        /**
         * Defaults to -1, which differs from LIMIT_FUNCTION_HIDDEN_SPEEDRATE_NONE, so a response
         * with no hidden-speedrate element can be told apart from one that sent 0.
         */
        public int hiddenSpeedRate = -1;
        public static final int LIMIT_FUNCTION_HIDDEN_SPEEDRATE_NONE = 0;

		public static final int RESPONSE_NO_ERROR = 0;
		public static final int RESPONSE_ERROR = 1;
		/**
		 * RESPONSE_ERROR_EXTRA_1, RESPONSE_PUSH and RESPONSE_REFUNDS all equal 2, so an errorCode
		 * of 2 matches each of them.
		 */
		public static final int RESPONSE_ERROR_EXTRA_1 = 2;
		public static final int RESPONSE_ERROR_EXTRA_2 = 3;

		public static final int RESPONSE_PUSH = 2;

		public static final int RESPONSE_REFUNDS = 2;

		public static final int RESPONSE_NOT_ERROR_OPEN_MESSAGE = 11;

		public int getError() {
			return errorCode;
		}

		public void setError(int error) {
			this.errorCode = error;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getContentId() {
			return contentId;
		}

		public void setContentId(String contentId) {
			this.contentId = contentId;
		}

		public String getContentUrl() {
			return contentUrl;
		}

		public void setContentUrl(String contentUrl) {
			this.contentUrl = contentUrl;
		}

		public String getPushId() {
			return pushId;
		}

		public void setPushId(String pushId) {
			this.pushId = pushId;
		}

		public String getPushType() {
			return pushType;
		}

		public void setPushType(String pushType) {
			this.pushType = pushType;
		}

		public String getPushUrl() {
			return pushUrl;
		}

		public void setPushUrl(String pushUrl) {
			this.pushUrl = pushUrl;
		}

		public int getForceBaseplayer() {
			return forceBaseplayer;
		}

		public void setForceBaseplayer(int forceBaseplayer) {
			this.forceBaseplayer = forceBaseplayer;
		}

		public float getMaxSpeedRate() {
			return maxSpeedRate;
		}

		public void setMaxSpeedRate(float maxSpeedRate) {
			this.maxSpeedRate = maxSpeedRate;
		}

        public int getHiddenSpeedRate() {
            return hiddenSpeedRate;
        }

        public void setHiddenSpeedRate(int hiddenSpeedRate) {
            this.hiddenSpeedRate = hiddenSpeedRate;
        }

        @Override
        public String toString() {
            return "AppEventResponse{" +
                    "errorCode=" + errorCode +
                    ", message='" + message + '\'' +
                    ", contentId='" + contentId + '\'' +
                    ", contentUrl='" + contentUrl + '\'' +
                    ", pushId='" + pushId + '\'' +
                    ", pushType='" + pushType + '\'' +
                    ", pushUrl='" + pushUrl + '\'' +
                    ", forceBaseplayer=" + forceBaseplayer +
                    ", maxSpeedRate=" + maxSpeedRate +
                    ", hiddenSpeedRate=" + hiddenSpeedRate +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Includes the whole xml last given to parseXml, so the output grows with the response
        // size; ENABLE_LOG=false is fixed text, not a field.
        return "AppEventResponseParser{" +
                "ENABLE_LOG=false" +
                ", TAG='" + TAG + '\'' +
                ", errCode=" + errCode +
                ", xml='" + xml + '\'' +
                '}';
    }
}
