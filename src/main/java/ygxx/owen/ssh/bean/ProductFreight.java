/*
 * Serializable freight rule for a set of provinces, cities or areas within a template. It charges
 * a first-tier price per item and an optional separate price per extra item. calculate computes
 * the charge for a quantity, and getStr renders the same rule as text. The id setters sort
 * comma-separated id lists, while the eight-argument constructor stores them as given.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProductFreight implements Serializable {

	private Integer id;
	private String provinceId;
	private String cityId;
	private String areaId;
	private String place;
	private BigDecimal amount;
	private BigDecimal moreAmount;
	private Integer number=1;
	private Integer templateId;
	/**
	 * Quantity used by the no-argument calculate; its default of 0 yields 0.00.
	 */
	private int useCount;

	public ProductFreight() {
		super();
	}

	public ProductFreight(Integer templateId, String provinceId, String place,
			String cityId, String areaId, Integer number, BigDecimal amount,
			BigDecimal moreAmount) {
		super();
		this.templateId = templateId;
		this.place = place;
		this.provinceId = provinceId;
		this.cityId = cityId;
		this.areaId = areaId;
		this.number = number;
		this.amount = amount;
		this.moreAmount = moreAmount;
	}

	/**
	 * The first number items cost amount each and any further items cost moreAmount each, rounded
	 * HALF_UP to 2 places. For example, amount 10, number 1, moreAmount 5 and 3 items give 10 + 5
	 * × 2 = 15.00. Without moreAmount, or when useCount ≤ number, every item costs amount, so
	 * amount 8 and 3 items give 24.00. A null amount or number throws.
	 */
	public BigDecimal calculate(int useCount){
		BigDecimal freight = null;
		if(useCount>number && moreAmount!=null){
			//续
			freight = this.amount.multiply(new BigDecimal(number)).add(
					  this.moreAmount.multiply(new BigDecimal(useCount - number))).setScale(2,BigDecimal.ROUND_HALF_UP);
		}else{
			freight = this.amount.multiply(new BigDecimal(useCount)).setScale(2,BigDecimal.ROUND_HALF_UP);
		}
		return freight;
	}
	public BigDecimal calculate(){
		return calculate(this.useCount);
	}
	
	public String getStr() {
		if (amount == null) {
			return "";
		} else if (this.moreAmount == null) {
			return "每件" + this.amount + "元";
		} else {
			return "首" + this.number + "件每件" + this.amount + "元，续件每件"
					+ this.moreAmount + "元";
		}
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Strips spaces, splits on commas, sorts as strings and rejoins, so "3, 1,2" becomes "1,2,3"
	 * and the same ids in any order give the same text. Sorting is lexical, so "9,10" becomes
	 * "10,9". An empty string returns empty, and null throws through the three id setters.
	 */
	public String sortId(String id){
		 List<String> list=Arrays.asList(id.replace(" ", "").split(","));
	      Collections.sort(list,new Comparator<String>(){
		    @Override
		    public int compare(String o1, String o2) {
			 return o1.compareTo(o2);
		    }
	      });
	      String thisId="";
	      for(String str:list){
		     thisId +=","+str;
	      }
	      if(thisId.length()>0)
	    	  thisId=thisId.substring(1);
	      return thisId;
		
	}
	
	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		provinceId = sortId(provinceId);
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		cityId = sortId(cityId);
		this.cityId = cityId;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		areaId = sortId(areaId);
		this.areaId = areaId;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public BigDecimal getMoreAmount() {
		return moreAmount;
	}

	public void setMoreAmount(BigDecimal moreAmount) {
		this.moreAmount = moreAmount;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public int getUseCount() {
		return useCount;
	}

	public void setUseCount(int useCount) {
		this.useCount = useCount;
	}
	
	
}
