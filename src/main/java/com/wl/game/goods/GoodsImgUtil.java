/*
 * Builds four lookup tables, one per goods category (equipment, ammunition, ammunition material,
 * item), each mapping a key made of a letter prefix and a number to an integer image resource
 * index. No state is shared: every call allocates and fills a new HashMap, so a caller may change
 * its copy freely. In the equipment, material and item tables the value is the key's rank when the
 * keys are sorted as strings, so "e10" comes before "e2". The ammunition table follows numeric
 * order instead.
 */
package com.wl.game.goods;

import java.util.HashMap;

public class GoodsImgUtil {
	/**
	 * 获取装备的资源ID列表
	 */
	public static HashMap<String, Integer> getZhuangBeiImgIDMap(){
		// Keys e1 to e67 get values 0 to 66 with none repeated. For example, e1 is 0 and e10 to
		// e19 are 1 to 10, then e2 is 11, because string order places every two-digit key starting
		// with 1 between e1 and e2.
		HashMap<String, Integer> zhuangBeiIDs = new HashMap<String, Integer>();
		zhuangBeiIDs.put("e1", 0);
		zhuangBeiIDs.put("e2", 11);
		zhuangBeiIDs.put("e3", 22);
		zhuangBeiIDs.put("e4", 33);
		zhuangBeiIDs.put("e5", 44);
		zhuangBeiIDs.put("e6", 55);
		// The single-digit keys e7, e8 and e9 sort after e67, so they take the last three values,
		// 64 to 66.
		zhuangBeiIDs.put("e7", 64);
		zhuangBeiIDs.put("e8", 65);
		zhuangBeiIDs.put("e9", 66);
		
		zhuangBeiIDs.put("e10", 1);
		zhuangBeiIDs.put("e11", 2);
		zhuangBeiIDs.put("e12", 3);
		zhuangBeiIDs.put("e13", 4);
		zhuangBeiIDs.put("e14", 5);
		zhuangBeiIDs.put("e15", 6);
		zhuangBeiIDs.put("e16", 7);
		zhuangBeiIDs.put("e17", 8);
		zhuangBeiIDs.put("e18", 9);
		zhuangBeiIDs.put("e19", 10);
		
		zhuangBeiIDs.put("e20", 12);
		zhuangBeiIDs.put("e21", 13);
		zhuangBeiIDs.put("e22", 14);
		zhuangBeiIDs.put("e23", 15);
		zhuangBeiIDs.put("e24", 16);
		zhuangBeiIDs.put("e25", 17);
		zhuangBeiIDs.put("e26", 18);
		zhuangBeiIDs.put("e27", 19);
		zhuangBeiIDs.put("e28", 20);
		zhuangBeiIDs.put("e29", 21);
		
		zhuangBeiIDs.put("e30", 23);
		zhuangBeiIDs.put("e31", 24);
		zhuangBeiIDs.put("e32", 25);
		zhuangBeiIDs.put("e33", 26);
		zhuangBeiIDs.put("e34", 27);
		zhuangBeiIDs.put("e35", 28);
		zhuangBeiIDs.put("e36", 29);
		zhuangBeiIDs.put("e37", 30);
		zhuangBeiIDs.put("e38", 31);
		zhuangBeiIDs.put("e39", 32);
		
		zhuangBeiIDs.put("e40", 34);
		zhuangBeiIDs.put("e41", 35);
		zhuangBeiIDs.put("e42", 36);
		zhuangBeiIDs.put("e43", 37);
		zhuangBeiIDs.put("e44", 38);
		zhuangBeiIDs.put("e45", 39);
		zhuangBeiIDs.put("e46", 40);
		zhuangBeiIDs.put("e47", 41);
		zhuangBeiIDs.put("e48", 42);
		zhuangBeiIDs.put("e49", 43);
		
		zhuangBeiIDs.put("e50", 45);
		zhuangBeiIDs.put("e51", 46);
		zhuangBeiIDs.put("e52", 47);
		zhuangBeiIDs.put("e53", 48);
		zhuangBeiIDs.put("e54", 49);
		zhuangBeiIDs.put("e55", 50);
		zhuangBeiIDs.put("e56", 51);
		zhuangBeiIDs.put("e57", 52);
		zhuangBeiIDs.put("e58", 53);
		zhuangBeiIDs.put("e59", 54);
		
		zhuangBeiIDs.put("e60", 56);
		zhuangBeiIDs.put("e61", 57);
		zhuangBeiIDs.put("e62", 58);
		zhuangBeiIDs.put("e63", 59);
		zhuangBeiIDs.put("e64", 60);
		zhuangBeiIDs.put("e65", 61);
		zhuangBeiIDs.put("e66", 62);
		zhuangBeiIDs.put("e67", 63);
		return zhuangBeiIDs;
	}
	
	/**
	 * 获取弹药的资源ID列表
	 */
	public static HashMap<String, Integer> getDanyaoImgIDMap(){
		// Here d1 to d12 map to 0 to 11 in plain numeric order, so d10 is 9, unlike the item table
		// below where the same key maps to 1.
		HashMap<String, Integer> danyaoImgs = new HashMap<String, Integer>();
		danyaoImgs.put("d1", 0); 
		danyaoImgs.put("d2", 1);
		danyaoImgs.put("d3", 2);
		
		danyaoImgs.put("d4", 3);
		danyaoImgs.put("d5", 4);
		danyaoImgs.put("d6", 5);
		
		danyaoImgs.put("d7", 6);
		danyaoImgs.put("d8", 7);
		danyaoImgs.put("d9", 8);
		
		danyaoImgs.put("d10", 9);
		danyaoImgs.put("d11", 10); 
		danyaoImgs.put("d12", 11);
		
		return danyaoImgs;
	}
	
	/**
	 * 获取弹药材料的资源ID列表
	 */
	public static HashMap<String, Integer> getDanyaoCiliaoImgIDMap(){
		// Keys c1 to c20 get 0 to 19. Only c20 sorts between c2 and c3, which is why c2 is 11, c20
		// is 12 and c3 is 13.
		HashMap<String, Integer> danyaoCailiaoImgs = new HashMap<String, Integer>();
		danyaoCailiaoImgs.put("c1", 0);
		danyaoCailiaoImgs.put("c2", 11);
		danyaoCailiaoImgs.put("c3", 13);
		danyaoCailiaoImgs.put("c4", 14);
		danyaoCailiaoImgs.put("c5", 15);
		danyaoCailiaoImgs.put("c6", 16);
		danyaoCailiaoImgs.put("c7", 17);
		danyaoCailiaoImgs.put("c8", 18);
		danyaoCailiaoImgs.put("c9", 19);
		
		danyaoCailiaoImgs.put("c10", 1);
		danyaoCailiaoImgs.put("c11", 2);
		danyaoCailiaoImgs.put("c12", 3);
		danyaoCailiaoImgs.put("c13", 4);
		danyaoCailiaoImgs.put("c14", 5);
		danyaoCailiaoImgs.put("c15", 6);
		danyaoCailiaoImgs.put("c16", 7);
		danyaoCailiaoImgs.put("c17", 8);
		danyaoCailiaoImgs.put("c18", 9);
		danyaoCailiaoImgs.put("c19", 10);
		
		danyaoCailiaoImgs.put("c20", 12);
		
		return danyaoCailiaoImgs;
	}
	
	/**
	 * 获取道具的资源ID列表
	 */
	public static HashMap<String, Integer> getDaojvImgIDMap(){
		// Uses the same d prefix as the ammunition table but ranks d1 to d17 in string order, so
		// d2 is 9 and d10 is 1; a key alone does not tell which table it belongs to.
		HashMap<String, Integer> daojvImgs = new HashMap<String, Integer>();
		daojvImgs.put("d1", 0);
		daojvImgs.put("d2", 9);
		daojvImgs.put("d3", 10);
		
		daojvImgs.put("d4", 11);
		daojvImgs.put("d5", 12);
		daojvImgs.put("d6", 13);
		
		daojvImgs.put("d7", 14);
		daojvImgs.put("d8", 15);
		daojvImgs.put("d9", 16);
		
		daojvImgs.put("d10", 1);
		daojvImgs.put("d11", 2);
		daojvImgs.put("d12", 3);
		
		daojvImgs.put("d13", 4);
		daojvImgs.put("d14", 5);
		daojvImgs.put("d15", 6);
		
		daojvImgs.put("d16", 7);
		daojvImgs.put("d17", 8);
		
		
		return daojvImgs;
	}
	
}
