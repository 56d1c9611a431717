/*
 * Holds a service reply in one of two shapes, single text or article list, as two independent
 * fields; nothing here keeps both from being set, so a reader checks each for null.
 */
package com.belvalin.wonserver.po.S2C.client;

import com.belvalin.wonserver.po.R2S.passive.R2SPassiveMultiTextInfo;
import com.belvalin.wonserver.po.R2S.passive.R2SPassiveSingleTextInfo;

/**
 * A service's reply to the client: either a single text or a list of articles.
 */
public class S2CServiceResponseInfo {
	private R2SPassiveSingleTextInfo passiveSingleText;
	private R2SPassiveMultiTextInfo passiveMultiText;

	public R2SPassiveSingleTextInfo getPassiveSingleText() {
		return passiveSingleText;
	}

	public void setPassiveSingleText(R2SPassiveSingleTextInfo passiveSingleText) {
		this.passiveSingleText = passiveSingleText;
	}

	public R2SPassiveMultiTextInfo getPassiveMultiText() {
		return passiveMultiText;
	}

	public void setPassiveMultiText(R2SPassiveMultiTextInfo passiveMultiText) {
		this.passiveMultiText = passiveMultiText;
	}
}
