/*
 * Holds one order row's display values as Strings: an icon, a state, a content text, three price
 * fields and two count fields. All eight are set together by the constructor and each can be
 * replaced through its setter. Nothing is parsed or validated, so prices and counts stay in
 * whatever text form the caller supplies.
 */
package ygxx.owen.testbean;

/**
 * 订单信息实体类
 */
public class OrderInfor {
	private String icon;
	private String state;
	private String content;
	private String priceone;
	private String num;
	private String numtwo;
	private String pricetwo;
	private String pricethree;

	/**
	 * All eight arguments are positional Strings in the order icon, state, content, priceone, num,
	 * numtwo, pricetwo, pricethree, so a swapped pair compiles silently and shows in the wrong
	 * place.
	 */
	public OrderInfor(String icon, String state, String content,
			String priceone, String num, String numtwo, String pricetwo,
			String pricethree) {

		this.icon = icon;
		this.state = state;
		this.content = content;
		this.priceone = priceone;
		this.num = num;
		this.numtwo = numtwo;
		this.pricetwo = pricetwo;
		this.pricethree = pricethree;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPriceone() {
		return priceone;
	}

	public void setPriceone(String priceone) {
		this.priceone = priceone;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getNumtwo() {
		return numtwo;
	}

	public void setNumtwo(String numtwo) {
		this.numtwo = numtwo;
	}

	public String getPricetwo() {
		return pricetwo;
	}

	public void setPricetwo(String pricetwo) {
		this.pricetwo = pricetwo;
	}

	public String getPricethree() {
		return pricethree;
	}

	public void setPricethree(String pricethree) {
		this.pricethree = pricethree;
	}

}
