/*
 * OperateGame listener whose payFinish is empty, so payment completion does nothing here.
 */
package sdk.pay;

import wxd.util.OperateGame;

public class MyPay implements OperateGame {
	@Override
	public void payFinish(String user) {
	}
}
