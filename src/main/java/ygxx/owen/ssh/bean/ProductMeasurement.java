/*
 * Serializable bean for one measure option, with the same descriptive fields as ProductMeasure
 * plus a flag marking whether the option is selected.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class ProductMeasurement implements Serializable{
	
	private Integer id;
	
	/**
	 * isSelect is public and is also exposed through isSelect() and setSelect(), so bean
	 * introspection names the property select. It defaults to false.
	 */
	public boolean isSelect ;
	
	
	private String measureTypeName;
	
	private String measureName;
	
	private String measureIcon;
	
	private Integer measureShowType;
	
	private String platformNo;
	
	/**
	 * The no-argument constructor leaves every field at its default, which bean tools need when
	 * they create instances reflectively.
	 */
	public ProductMeasurement  (){
		
	}
	
	/**
	 * Fills only the four descriptive fields. id and platformNo stay null and isSelect stays false
	 * until they are set.
	 */
	public ProductMeasurement(String measureTypeName, String measureName,
			String measureIcon, Integer measureShowType) {
		super();
		this.measureTypeName = measureTypeName;
		this.measureName = measureName;
		this.measureIcon = measureIcon;
		this.measureShowType = measureShowType;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public String getMeasureTypeName() {
		return measureTypeName;
	}
	public void setMeasureTypeName(String measureTypeName) {
		this.measureTypeName = measureTypeName;
	}
	public String getMeasureName() {
		return measureName;
	}
	public void setMeasureName(String measureName) {
		this.measureName = measureName;
	}
	public String getMeasureIcon() {
		return measureIcon;
	}
	public void setMeasureIcon(String measureIcon) {
		this.measureIcon = measureIcon;
	}
	public Integer getMeasureShowType() {
		return measureShowType;
	}
	public void setMeasureShowType(Integer measureShowType) {
		this.measureShowType = measureShowType;
	}
	public String getPlatformNo() {
		return platformNo;
	}
	public void setPlatformNo(String platformNo) {
		this.platformNo = platformNo;
	}
	
	
	
	

}
