package mobile.wonders.wdyun.po;

import java.util.List;

/**
 * Reply of /channel/client/typelist: the service types of a channel.
 */
public class ServiceTypeInfo {
	private List<String> types;

	public List<String> getTypes() {
		return types;
	}

	public void setTypes(List<String> types) {
		this.types = types;
	}
}
