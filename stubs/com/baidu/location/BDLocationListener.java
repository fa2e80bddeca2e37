/*
 * Stand-in for the Baidu location SDK's listener type, which no registry serves: see the README.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
