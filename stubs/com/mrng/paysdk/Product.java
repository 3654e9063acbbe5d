// Stand-in for the billing SDK's goods: the four goods of pay indexes 0-3.
package com.mrng.paysdk;

public class Product {

	private static final String[][] GOODS = { { "小袋金币", "2" }, { "中袋金币", "4" }, { "大袋金币", "6" }, { "金币宝箱", "10" } };

	public final int index;
	public final String name2;
	public final String price2;

	Product(int index) {
		this.index = index;
		name2 = GOODS[index][0];
		price2 = GOODS[index][1];
	}
}
