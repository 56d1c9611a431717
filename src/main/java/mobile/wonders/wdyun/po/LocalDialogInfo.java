/*
 * Describes one chat message kept on the device: its did, its serviceid, the uid it belongs to, a
 * type named by the TYPE_ constants, the msg text and four spare ext strings. Each stored field
 * carries an @a_2 annotation whose string equals the field name, and the class annotation carries
 * the string LocalDialogInfo. Callers build it either with the no-arg constructor and setters or
 * with the nine-argument constructor.
 */
package mobile.wonders.wdyun.po;

import com.activeandroid.a.a_2;
import com.activeandroid.a.d;
import com.activeandroid.d_2;

@d(a="LocalDialogInfo")
public class LocalDialogInfo extends d_2{
	@a_2(a="did")
	private String did; // 自定义对话ID
	@a_2(a="serviceid")
	private String serviceid; // 聊天室ID
	@a_2(a="type")
	private String type; // 对话类型，menu（菜单消息），c2s（文字消息），s2c（客户端接受文字消息）
	@a_2(a="msg")
	private String msg;  // 文字消息内容
	@a_2(a="ext1")
	private String ext1;
	@a_2(a="ext2")
	private String ext2;
	@a_2(a="ext3")
	private String ext3;
	@a_2(a="ext4")
	private String ext4;
	@a_2(a="uid")
	private String uid;
	/**
	 * These are the three values the type field takes; C2SService sets only TYPE_S2C.
	 */
	public final static String TYPE_C2S = "c2s";
	public final static String TYPE_S2C = "s2c";
	public final static String TYPE_MENU = "menu";
	
	public LocalDialogInfo(){}
	public LocalDialogInfo(String did, String serviceid, String type,
			String msg, String ext1, String ext2, String ext3, String ext4,
			String uid) {
		super();
		this.did = did;
		this.serviceid = serviceid;
		this.type = type;
		this.msg = msg;
		this.ext1 = ext1;
		this.ext2 = ext2;
		this.ext3 = ext3;
		this.ext4 = ext4;
		this.uid = uid;
	}
	public String getDid() {
		return did;
	}
	public String getExt1() {
		return ext1;
	}
	public String getExt2() {
		return ext2;
	}
	public String getExt3() {
		return ext3;
	}
	public String getExt4() {
		return ext4;
	}
	public String getMsg() {
		return msg;
	}
	public String getServiceid() {
		return serviceid;
	}
	public String getType() {
		return type;
	}
	public String getUid() {
		return uid;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}
	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}
	public void setExt3(String ext3) {
		this.ext3 = ext3;
	}
	public void setExt4(String ext4) {
		this.ext4 = ext4;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	
}
