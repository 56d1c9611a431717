/*
 * Holds one server error reply: its code, detail text, and the MessageSender it belongs to.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

public class ServerResponse {
	
	final MessageSender service;
	
	public String code;
	
	public String detail;
	
	public ServerResponse(MessageSender service, String code, String detail) {
		this.service = service;
		this.code = code;
		this.detail = detail;
	}
	
}
