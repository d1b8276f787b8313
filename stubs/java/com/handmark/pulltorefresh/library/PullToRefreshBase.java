package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh).
 * A vertical LinearLayout: a loading row for the start, the refreshable list (built from the same
 * XML attributes, so numColumns, divider etc. reach it), a loading row for the end. A touch drag
 * beyond the top or bottom edge, released far enough, shows that end's row in the refreshing state
 * and calls the listener; onRefreshComplete() hides the rows again. No header view is added to the
 * list itself, so item positions start at 0.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean canPull(boolean fromStart) {
			return this == BOTH || (this == PULL_FROM_START) == fromStart;
		}
	}

	public interface OnRefreshListener<V extends AbsListView> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends AbsListView> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int PULL = 0, RELEASE = 1, REFRESHING = 2;
	/** The finger travels twice the pull distance; a pull of this many dp refreshes on release. */
	private static final int FRICTION = 2, REFRESH_DP = 48;

	private final T mRefreshableView;
	private final LoadingLayout mHeader, mFooter;
	private final int mTouchSlop;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mListener;
	private OnRefreshListener2<T> mListener2;
	private float mDownY;
	private boolean mDragging, mFromStart, mRefreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeader = new LoadingLayout(context, "下拉刷新", "松开刷新");
		mFooter = new LoadingLayout(context, "上拉加载", "松开加载");
		mRefreshableView = createRefreshableView(context, attrs);
		// The id and visibility from XML belong to this outer view.
		mRefreshableView.setId(NO_ID);
		mRefreshableView.setVisibility(VISIBLE);
		addView(mHeader, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mFooter, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mListener = listener;
		mListener2 = null;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mListener2 = listener;
		mListener = null;
	}

	public LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		return new LoadingLayoutProxy(includeStart, includeEnd);
	}

	public boolean isHeaderShown() {
		return mHeader.getVisibility() == VISIBLE;
	}

	public boolean isFooterShown() {
		return mFooter.getVisibility() == VISIBLE;
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mHeader.setVisibility(GONE);
		mFooter.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			mDragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			startDragIfPulled(ev.getY());
		}
		return mDragging;
	}

	/** Gets the events once a pull has begun, or all of them when no child took the press. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mDragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			startDragIfPulled(ev.getY());
			if (mDragging) {
				end().show(pulledFarEnough(ev.getY()) ? RELEASE : PULL);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (mDragging && pulledFarEnough(ev.getY())) {
				mDragging = false;
				mRefreshing = true;
				end().show(REFRESHING);
				callRefreshListener();
				return true;
			}
			// fall through: a short pull springs back
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				end().setVisibility(GONE);
			}
			mDragging = false;
			return true;
		}
		return false;
	}

	private void startDragIfPulled(float y) {
		float dy = y - mDownY;
		if (!mDragging && !mRefreshing && Math.abs(dy) > mTouchSlop && isReadyForPull(dy > 0)) {
			mDragging = true;
			mFromStart = dy > 0;
		}
	}

	private boolean isReadyForPull(boolean fromStart) {
		if (!mMode.canPull(fromStart)) {
			return false;
		}
		T list = mRefreshableView;
		int n = list.getChildCount();
		if (n == 0) {
			return true;
		}
		if (fromStart) {
			return list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		return list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(n - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	private boolean pulledFarEnough(float y) {
		float pulled = (mFromStart ? y - mDownY : mDownY - y) / FRICTION;
		return pulled >= REFRESH_DP * getResources().getDisplayMetrics().density;
	}

	private LoadingLayout end() {
		return mFromStart ? mHeader : mFooter;
	}

	private void callRefreshListener() {
		if (mListener != null) {
			mListener.onRefresh(this);
		} else if (mListener2 != null) {
			if (mFromStart) {
				mListener2.onPullDownToRefresh(this);
			} else {
				mListener2.onPullUpToRefresh(this);
			}
		}
	}

	/** Sets the labels of the loading rows it was asked for. */
	public class LoadingLayoutProxy {
		private final boolean mStart, mEnd;

		LoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
			mStart = includeStart;
			mEnd = includeEnd;
		}

		public void setPullLabel(CharSequence label) {
			setLabel(PULL, label);
		}

		public void setReleaseLabel(CharSequence label) {
			setLabel(RELEASE, label);
		}

		public void setRefreshingLabel(CharSequence label) {
			setLabel(REFRESHING, label);
		}

		private void setLabel(int state, CharSequence label) {
			if (mStart) {
				mHeader.setLabel(state, label);
			}
			if (mEnd) {
				mFooter.setLabel(state, label);
			}
		}
	}

	/** A loading row: hidden until a pull, then showing the label of its state. */
	private static class LoadingLayout extends TextView {
		private final CharSequence[] mLabels;
		private int mState;

		LoadingLayout(Context context, CharSequence pull, CharSequence release) {
			super(context);
			mLabels = new CharSequence[] { pull, release, "正在加载..." };
			int pad = (int) (12 * getResources().getDisplayMetrics().density);
			setPadding(pad, pad, pad, pad);
			setGravity(Gravity.CENTER);
			setVisibility(GONE);
		}

		void show(int state) {
			mState = state;
			setText(mLabels[state]);
			setVisibility(VISIBLE);
		}

		void setLabel(int state, CharSequence label) {
			mLabels[state] = label;
			if (mState == state) {
				setText(label);
			}
		}
	}
}
