/*
 * Static arithmetic helpers that do the math in BigDecimal and return a double; df formats a
 * number with two decimals, so 3.456 prints as 3.46.
 */
package ygxx.owen.show.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MathCalculation {
	
	//保留两位小数
	public static DecimalFormat df =new DecimalFormat("#0.00");
	//相加
		public static  double add(double v1,BigDecimal v2){
			    // new BigDecimal(double) keeps the exact binary value of v1, while sub goes
			    // through Double.toString instead.
			    BigDecimal b1 = new BigDecimal(v1);
				
			    return b1.add(v2).doubleValue();
		}
		//两个BigDecimal相加
		public static  double addtow(BigDecimal v1,BigDecimal v2){
			
			return v1.add(v2).doubleValue();
		}
		
	//相减
		private static double sub(double v1,BigDecimal v2){
			
			    BigDecimal b1 = new BigDecimal(Double.toString(v1));
			    System.out.println("dffffffffffffff:"+b1+":"+v2+":"+b1.subtract(v2).doubleValue());
			    return b1.subtract(v2).doubleValue();
		}
		
		private double addTotal(double total,double price){
			return total+price;
			
		}
		
		public static double mull(int v1,BigDecimal v2){
			
		    BigDecimal b1 = new BigDecimal(v1);
		    
		    return b1.multiply(v2).doubleValue();
	}
}
