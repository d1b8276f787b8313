/*
 * Holds one page of query results with its page size, current page and total row count, and turns
 * those numbers into HTML pagination markup. Both HTML builders read the counters through the
 * getters and derive the last page from getPageCount. The counters should therefore hold the
 * intended values before either builder is called. The url argument is used as given, with page=N
 * appended after '?' or, when hasParameter is true, after '&'.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.List;

public class PageSupport<T> implements Serializable{
	/**
	 * Rows of the current page only; the paging methods never read it and rely on totalSize
	 * instead.
	 */
	private List<T> result;
	// 每页显示数量
	private int pageSize = 20;
	// 当前页数
	private int curPage = 1;
	// 总数量
	private int totalSize = 0;

	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getCurPage() {
		return curPage;
	}

	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	/**
	 * Ceiling division of totalSize by pageSize: 45 rows at 20 per page gives 45 % 20 = 5, so 2 +
	 * 1 = 3 pages; 40 rows give exactly 2; 0 rows give 0. A pageSize of 0 throws
	 * ArithmeticException.
	 */
	public int getPageCount() {
	return 	totalSize % pageSize == 0 ? totalSize / pageSize : (totalSize / pageSize) + 1;
	}

	
	/**
	 * Produces a short navigator with links to curPage - 1 and curPage + 1, followed by the
	 * current page and the page count.
	 */
	public String getAdminPageIndex(String url,boolean hasParameter) {
		String linkChar = "?";
		if (hasParameter){
			linkChar = "&";
		}
		String pageIndex = "<a href=" + url+ linkChar + "page=" + (getCurPage() - 1) + ">\ufffd\ufffd\u04bb\u04b3</a>"+"<a href=" + url+ linkChar + "page=" + (getCurPage() + 1) +">    \ufffd\ufffd\u04bb\u04b3</a> \ufffd\ufffd\u01f0\ufffd\ufffd "+getCurPage()+" \u04b3   \ufffd\u0739\ufffd "+getPageCount()+" \u04b3";
		// Each later check overwrites pageIndex, so the order matters. Page 1 drops the link to
		// page 0, and the last page drops the link past the end. The final single-page check drops
		// both links. With 0 rows getPageCount is 0, so page 1 matches only the first case.
		if(getCurPage()==1){
			pageIndex=" \ufffd\ufffd\u04bb\u04b3 <a href=" + url+ linkChar + "page=" + (getCurPage() + 1) +">    \ufffd\ufffd\u04bb\u04b3</a> \ufffd\ufffd\u01f0\u04b3 "+getCurPage()+" \ufffd\u0739\ufffd"+getPageCount()+" \u04b3";
		}
		if(getCurPage()==this.getPageCount()){
			pageIndex="<a href=" + url+ linkChar + "page=" + (getCurPage() - 1) + ">\ufffd\ufffd\u04bb\u04b3</a>    \ufffd\ufffd\u04bb\u04b3  \ufffd\ufffd\u01f0\ufffd\ufffd "+getCurPage()+" \u04b3   \ufffd\u0739\ufffd"+getPageCount()+" \u04b3";
		}
		
		if(getCurPage()==1&&getCurPage()==this.getPageCount()){
			pageIndex=" \ufffd\ufffd\u04bb\u04b3    \ufffd\ufffd\u04bb\u04b3  \ufffd\ufffd\u01f0\u04b3 "+getCurPage()+" \ufffd\u0739\ufffd "+getPageCount()+" \u04b3";
		}
		return pageIndex;

	}
	public String getPageIndex(String url,boolean hasParameter) {
		String linkChar = "?";
		if (hasParameter){
			linkChar = "&";
		}
		
		
		// The info block shows the current page, page count, page size and total rows. The
		// previous link is clamped to page 1, and the current page gets no href. Pages curPage+1
		// to curPage+3 and a jump to curPage+7 appear only while they do not exceed the page
		// count. For example, curPage 5 of 9 shows 6, 7 and 8, but no jump because 12 > 9.
		String pageIndex = "<div class='page'>" +
							"<div class='pageinfo'>" +
									"<a class='s'> \u04b3\ufffd\ufffd:" +
									"<b class='red'>"+getCurPage()+"</b>/"+getPageCount()+"</a>" +
									"<b class='spl'> </b>" +
								    "<a class='m'>"+getPageSize()+"/\u04b3 </a>" +
								    "<b class='spl'> </b>" +
								    "<a class='e'> \ufffd\ufffd\ufffd\ufffd:"+getTotalSize()+"</a>" +
						    "</div>" +
						    "<div class='pagelist'>" +
					          "<a class='s' href='"+url + linkChar + "page=" + 1 +"' title='\ufffd\ufffd\u04b3'> \ufffd\ufffd\u04b3 </a><b class='spl'> </b>" +
					          "<a class='m'  href='"+url + linkChar + "page=" + (this.getCurPage() - 1 > 0 ? this.getCurPage() - 1 : 1) +"' title='\ufffd\ufffd\u04bb\u04b3'> \ufffd\ufffd\u04bb\u04b3 </a>" +
					          "<b class='spl'> </b><a title='\ufffd\ufffd"+getCurPage()+" \u04b3' class='m act' "
		                      +"  >"+getCurPage()+"</a>" +
		                      (getCurPage()+1> this.getPageCount() ?"":"<b class='spl'> </b><a title='\ufffd\ufffd"+(getCurPage()+1)+" \u04b3' class='m  ' href='" + url + linkChar + "page=" + (this.getCurPage()+1) + "'>"+(getCurPage()+1)) +"</a>" +
		                      (getCurPage()+2> this.getPageCount() ?"":"<b class='spl'> </b><a title='\ufffd\ufffd"+(getCurPage()+2)+" \u04b3' class='m  ' href='" + url + linkChar + "page=" + (this.getCurPage()+2) + "'>"+(getCurPage()+2)) +"</a>" +
		                      (getCurPage()+3> this.getPageCount() ?"":"<b class='spl'> </b><a title='\ufffd\ufffd"+(getCurPage()+3)+" \u04b3' class='m  ' href='" + url + linkChar + "page=" + (this.getCurPage()+3) + "'>"+(getCurPage()+3)) +"</a>" +
		                      (getCurPage()+7> this.getPageCount() ?"":"<b class='spl'> </b><a title='\ufffd\ufffd"+(getCurPage()+7)+" \u04b3' class='m  ' href='" + url + linkChar + "page=" + (this.getCurPage()+7) + "'>...") +"</a>" +
		                      "<a class='m' "+(this.getCurPage()+1> this.getPageCount() ?"":"href='" + url + linkChar + "page=" + (this.getCurPage()+ 1) +"'")+"title='\ufffd\ufffd\u04bb\u04b3' >\ufffd\ufffd\u04bb\u04b3 </a>" +
		                      "<b class='spl'> </b><a class='e' title='\u03b2\u04b3'" +
					          "href='" + url + linkChar + "page=" + this.getPageCount() + "'  > \u03b2\u04b3" +
					          "</a>" +
		                    "</div>" +
						"</div>";
		
		return pageIndex;

	}

	
}
