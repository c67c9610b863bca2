/*
 * Stand-in for the TalkingData analytics SDK (an analytics service, not rebuilt): plain, it
 * sends and records nothing; written from its callers in this tree.
 */
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {
	public static void onReward(int amount, String reason) {
	}
}
