/*
 * Maps numeric refund result codes to user-facing Chinese messages, looked up by code in a table
 * built on each call.
 */
package ygxx.owen.show.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 退款前置判断
 */
public class RefundMap {
	
	/**
	 * Returns null for any code missing from the table, since getMap builds a new HashMap every
	 * time.
	 */
	public static String RefundMap(int key){
		Map<Integer, String> map ;
		map=getMap();
		String mapkey=map.get(key);
		return mapkey;
	}
	public static Map<Integer, String> getMap() {
		Map<Integer, String> maps = new HashMap<Integer, String>();

		maps.put(-2, "检测到异常操作！");
		maps.put(-1, "未知异常！");
		maps.put(0, "success");
		maps.put(10001,"用户未登陆");
		// Underscores are digit separators, so 5_1_000 is the int 51000.
		maps.put(5_1_000,"卖家已发货，需先提交退货申请。");
		maps.put(5_1_001,"请填写退款金额！");
		maps.put(5_1_002,"请填写退货原因！");
		maps.put(5_1_003,"退款金额超出最大值！");
		maps.put(5_1_004,"请填写拒绝原因！");
		maps.put(5_1_005,"退货地址填写不完整！");
		maps.put(5_1_006,"请填写有效的物流信息！");
		maps.put(5_1_007,"已达到申请次数上限（X次）！");
		maps.put(5_1_008,"由于逾期未处理，该申请已被关闭！");
		

		return maps;
	}

}
