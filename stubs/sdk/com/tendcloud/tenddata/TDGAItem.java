/*
 * Stand-in for the TalkingData analytics SDK (an analytics service, not rebuilt): plain, it
 * sends and records nothing; written from its callers in this tree.
 */
package com.tendcloud.tenddata;

public class TDGAItem {
	public static void onPurchase(String item, int number, int price) {
	}
}
