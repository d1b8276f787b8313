/*
 * Lists a product's comments in a pull-to-refresh list, six per request. InitStart asks for page 1
 * using ProductInfoAllFragment.productid. Pulling the header asks for page 1 again, and pulling
 * the footer asks for the page after the last one received. Each response reaches mHandler, which
 * parses it into pageS. Page 1 replaces the adapter, and later pages are appended to it.
 * isRefreshing is set when a pull starts and cleared by mHandler, so a second pull during a
 * pending request only ends its animation.
 */
package com.jalnevo.yg_liulaole_productinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dortaro.liulaole.R;
import com.jalnevo.adapter.ProductInfo_CommentAdapter;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductComment;
import ygxx.owen.testbean.GetJson;

public class ProductInfoMorecomment extends Fragment implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	private View layout;
	private PullToRefreshListView mListView;
	private GetJson mGetJson;
	/**
	 * Derived in mHandler from the total count and page size.
	 */
	private int pageNum;
	private boolean isRefreshing = false;
	ProductInfo_CommentAdapter adapter;
	/**
	 * The last parsed page; onRefresh reads its current page number to pick the next one.
	 */
	PageSupport<ProductComment> pageS;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (layout == null) {
			layout = inflater.inflate(R.layout.activity_productinfio_comment,
					null);
			InitStart();

		}
		ViewGroup v = (ViewGroup) layout.getParent();
		if (v != null) {
			v.removeView(layout);
		}

		return layout;
	}

	private void InitStart() {
		mGetJson = new GetJson(getActivity(), mHandler);
		mListView = (PullToRefreshListView) layout
				.findViewById(R.id.productinfo_list_comment);
		// BOTH allows pulling from the top and the bottom. The labels below are set only on the
		// end (footer) loading layout.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(this);
		mListView.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(R.string.pull_to_load));
		mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getString(R.string.loading));
		mListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.release_to_load));
		System.out.println("yttttttttt:"+ProductInfoAllFragment.productid);
		// The first request asks for page 1 with six items.
		mGetJson.getProductEvaluation(ProductShowConfig.getInstance()
				.getProductDetailCommentPath(),
				ProductInfoAllFragment.productid+"",1,6);

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			System.out.println("yyyyy:" + json);
			// The loading indicator is cleared before parsing, so it also disappears when the
			// response cannot be used.
			mListView.onRefreshComplete();
			pageS = GsonUtil.getProductCommentListFromJson(json);
			try {
				isRefreshing = false;
			      // Integer division: a total of 13 with a page size of 6 gives 13 / 6 = 2, plus
			      // 1, which is 3.
			      pageNum = pageS.getTotalSize() / pageS.getPageSize() + 1;
				int curNum = pageS.getCurPage();
				List<ProductComment> commentList = pageS.getResult();
				// the first page replaces the list, later pages are appended
				if (curNum == 1) {
					adapter = new ProductInfo_CommentAdapter(getActivity(),
							commentList);
					mListView.setAdapter(adapter);
				} else {
					// A later page can arrive with no adapter yet, for example after page 1
					// failed; the list then starts with this page alone.
					if (adapter != null) {
						// Appends to the adapter's own backing list, then tells the list to
						// redraw.
						adapter.getCommentList().addAll(commentList);
						adapter.notifyDataSetChanged();
					} else {
						adapter = new ProductInfo_CommentAdapter(getActivity(),
								commentList);
						mListView.setAdapter(adapter);
					}

				}
			} catch (Exception e) {
				// Clearing the flag here lets the next pull send a new request after a failed
				// parse.
				mListView.onRefreshComplete();
				isRefreshing = false;
			}
		};
	};

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Only one request is allowed at a time; a pull made while one is pending reaches the else
		// branch.
		if (!isRefreshing) {
			isRefreshing = true;
			// A header pull reloads from page 1, so mHandler replaces the adapter instead of
			// appending.
			if (mListView.isHeaderShown()) {
				mGetJson.getProductEvaluation(ProductShowConfig.getInstance()
						.getProductDetailCommentPath(),
						ProductInfoAllFragment.productid+"",1,6);
			} else if (mListView.isFooterShown()) {
				// The next page is the current page plus one; with no usable response in pageS
				// yet, page 1 is requested.
				mGetJson.getProductEvaluation(ProductShowConfig.getInstance()
						.getProductDetailCommentPath(),
						ProductInfoAllFragment.productid+"",pageS == null ? 1 : pageS.getCurPage()+1,6);
			}
		} else {
			mListView.onRefreshComplete();
		}
	}

}
