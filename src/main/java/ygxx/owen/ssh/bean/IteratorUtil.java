/*
 * Reads an array front to back through one cursor shared by every next method. Each call consumes
 * one element even when conversion fails, because the typed readers swallow exceptions and return
 * 0 or null. For example, {"7", null, "x"} read by nextInt three times gives 7, 0, 0.
 */
package ygxx.owen.ssh.bean;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Iterator是数据流的顺序遍历模式。习惯于从0开始顺流而下的遍历模式
 */
public class IteratorUtil<T> {

	private T[] objs;
	private int count;
	
	public IteratorUtil(T[] array){
		this.objs=array;
		count=0;
	}
	
	public T next(){
		return objs[count++];
	}
	
	public String nextString(){
		String b=null;
		try{
			b=next().toString();
		}catch(Exception e){}
		
		return b;
	}
	
	public int nextInt(){
		int b=0;
		try{
			b=Integer.parseInt(nextString());
		}catch(Exception e){}
		
		return b;
	}
	public double nextDouble(){
		double b=0;
		try{
			b=Double.parseDouble(nextString());
		}catch(Exception e){}
		
		return b;
	}
	public BigDecimal nextBigDecimal(){
		BigDecimal b=null;
		try{
			b=new BigDecimal(nextString());
		}catch(Exception e){}
		
		return b;
	}
	
	public Date nextDate(){
		Timestamp b=null;
		try{
			b=(Timestamp) next();
		}catch(Exception e){}
		return b;
	}
}
