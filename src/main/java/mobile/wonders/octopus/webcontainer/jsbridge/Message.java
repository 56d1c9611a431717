/*
 * Carries one bridge message between a web page and native code as five optional string fields,
 * and converts it to and from JSON. toJson writes a single object, while toArrayList reads a JSON
 * array of such objects, so a batch sent by the page yields one Message per element in array
 * order.
 */
package mobile.wonders.octopus.webcontainer.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面与native之间传递的消息
 *
 */
public class Message {
    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Builds the object with put. Under org.json a null value removes that key, so unset fields
     * are left out of the string. A JSONException is only printed, and the keys already put are
     * still returned.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("callbackId", callbackId);
            json.put("responseId", responseId);
            json.put("responseData", responseData);
            json.put("data", data);
            json.put("handlerName", handlerName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Throws if the text is not a JSON array or an element is not an object. An empty array gives
     * an empty list. optString with a null fallback leaves a field null when its key is missing.
     */
    public static List<Message> toArrayList(String jsonStr) throws JSONException {
        List<Message> list = new ArrayList<Message>();
        JSONArray array = new JSONArray(jsonStr);
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            Message m = new Message();
            m.setCallbackId(json.optString("callbackId", null));
            m.setResponseId(json.optString("responseId", null));
            m.setResponseData(json.optString("responseData", null));
            m.setData(json.optString("data", null));
            m.setHandlerName(json.optString("handlerName", null));
            list.add(m);
        }
        return list;
    }
}
