/*
 * Serializable bean that describes one measure through its type name, name, icon, show-type code
 * and platform number, each behind a getter and setter. It also holds a list of ProductMeasurement
 * entries that carry the same descriptive fields. No field is initialized, so every field,
 * including the list, is null until set.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.List;

public class ProductMeasure implements Serializable{

	private Integer id;
	
	private String measureTypeName;
	
	private String measureName;
	
	private String measureIcon;
	
	private Integer measureShowType;
	
	private String platformNo;
	
	
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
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
	
	/**
	 * The list is stored exactly as given and is null until setMeasureTypeList is called, so
	 * callers must check it before iterating.
	 */
	private List<ProductMeasurement> measureTypeList;

	public List<ProductMeasurement> getMeasureTypeList() {
		return measureTypeList;
	}
	public void setMeasureTypeList(List<ProductMeasurement> measureTypeList) {
		this.measureTypeList = measureTypeList;
	}
	
	
	
}
