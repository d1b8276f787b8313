/*
 * Serializable data holder for a level, with a name, a code string, a default discount, a level
 * type and a database id.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

/**
 * FenxiaoAgentLevel entity.
 */
@SuppressWarnings("serial")
public class FenxiaoAgentLevel implements Serializable {
	/**
	 * String constants "1" through "6"; because they are Strings, compare them with equals.
	 */
	public static final String LEVEL_HG = "1";
	public static final String LEVEL_LG = "2";
	public static final String LEVEL_HZ = "3";
	public static final String LEVEL_LZ = "4";
	public static final String LEVEL_FXY = "5";
	public static final String LEVEL_BD = "6";

	// Fields

	/**
	 * 数据库表主键
	 */
	private Integer id;

	/**
	 * 等级名称
	 */
	private String levelName;

	/**
	 * 等级码
	 */
	private String levelCode;

	/**
	 * 默认折扣
	 */
	private Integer defaultZhekou;

	/**
	 * 级别类型
	 */
	private Integer levelType;

	// Constructors

	/** default constructor */
	public FenxiaoAgentLevel() {
	}

	/** minimal constructor */
	public FenxiaoAgentLevel(String levelName, String levelCode) {
		// id, defaultZhekou and levelType stay null here, and only their setters can fill them.
		this.levelName = levelName;
		this.levelCode = levelCode;
	}

	/** full constructor */
	public FenxiaoAgentLevel(String levelName, String levelCode,
			Integer defaultZhekou, Integer levelType) {
		// Even the full constructor leaves id null, so id is set only through setId.
		this.levelName = levelName;
		this.levelCode = levelCode;
		this.defaultZhekou = defaultZhekou;
		this.levelType = levelType;
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLevelName() {
		return this.levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getLevelCode() {
		return this.levelCode;
	}

	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}

	/**
	 * Returns an Integer that is null unless it was set, so unboxing it into an int can throw
	 * NullPointerException.
	 */
	public Integer getDefaultZhekou() {
		return this.defaultZhekou;
	}

	public void setDefaultZhekou(Integer defaultZhekou) {
		this.defaultZhekou = defaultZhekou;
	}

	public Integer getLevelType() {
		return this.levelType;
	}

	public void setLevelType(Integer levelType) {
		this.levelType = levelType;
	}

}
