package com.wl.constants;

import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

public class TalkingGameUtil {
	/**
	 * 收益id，收益元宝
	 * @param numner
	 * @param type
	 */
	public static void getAward(int numner,String type){
			TDGAVirtualCurrency.onReward(numner, type);
			System.out.println("收益 = "+ type+":"+numner);
	}
	/**
	 * 消费id，消费的物品	，消费的元宝
	 * @param type
	 * @param number
	 */
	public static void consume(String type,int number,int price){
		// Reports type, count and price; the console line shows only type and price.
		TDGAItem.onPurchase(type, number, price);
		System.out.println("消耗 = "+ type + ":" + price);
	}
}
