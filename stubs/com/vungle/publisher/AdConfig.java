/* Stand-in for the Vungle SDK's play settings, which is not rebuilt here. */
package com.vungle.publisher;

public class AdConfig {
	boolean incentivized;

	public void setIncentivized(boolean incentivized) {
		this.incentivized = incentivized;
	}

	public void setShowClose(boolean showClose) {
	}
}
