// Stand-in for the Baidu Location SDK (BDLocationListener).
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
