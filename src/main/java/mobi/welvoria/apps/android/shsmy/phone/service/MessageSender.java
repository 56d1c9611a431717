/*
 * Singleton that wraps a server status and detail in a ServerResponse and sends it to a Handler
 * bound to the main looper, so it is handled on the UI thread whichever thread sends it.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageSender {
    
    int messageWhat = 0xa111;

    private Handler handler;
    private static MessageSender instance = null;

    private MessageSender() {

        handler = new ServerErrorHandler(this, Looper.getMainLooper());
    }

    public static MessageSender getInstance() {
        if (instance == null) {
            instance = new MessageSender();
        }
        return instance;
    }
    
    /**
     * Posts and returns true for any non-null status except 400 (case-insensitive); a null or 400
     * status is dropped and returns false.
     */
    public boolean send(String status, String detail) {
        if (status != null && !status.equalsIgnoreCase("400")) {
            postMessage(status, detail);
            return true;
        }

        return false;
    }
    
    public void postMessage(String status, String detail) {

        // prepare message
        ServerResponse response = new ServerResponse(this, status, detail);

        Message m = handler.obtainMessage(messageWhat, response);
        // send message
        handler.sendMessage(m);
    }
    
    final String prefixColon(String s) {
        // Example: "abc" gives ":abc", while null, "" or "  " give "".
        return (s == null) || (s.trim().equalsIgnoreCase("")) ? "" : (":" + s);
    }
}
