/*
 * Stand-in for the maker's pull-to-refresh widget library (not served): a vertical container
 * with a header, the refreshable view and a footer. A drag down with the view at its top
 * refreshes, a drag up at its end loads more when pull-load is on.
 */
package com.valrenia.jumpboxlibrary.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView mHeader;
    private final TextView mFooter;
    private final T mRefreshableView;
    private final int mTouchSlop;
    private OnRefreshListener<T> mRefreshListener;
    private CharSequence mLastUpdatedLabel = "";
    private boolean mAutoRefresh;
    private boolean mPullLoadEnabled;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private float mDownY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mFooter = new TextView(context);
        mFooter.setText("正在加载...");
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
        if (mAutoRefresh) {
            doPullRefreshing(true, 0);
        }
    }

    public void setAutoRefresh(boolean autoRefresh) {
        mAutoRefresh = autoRefresh;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mLastUpdatedLabel = label;
        mHeader.setText("最后更新：" + label);
    }

    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        mPullRefreshing = false;
        mHeader.setVisibility(GONE);
    }

    public void onPullUpRefreshComplete() {
        mPullLoading = false;
        mFooter.setVisibility(GONE);
    }

    private void startRefreshing() {
        if (mRefreshListener != null && !mPullRefreshing) {
            mPullRefreshing = true;
            mHeader.setText("正在刷新...\n最后更新：" + mLastUpdatedLabel);
            mHeader.setVisibility(VISIBLE);
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        if (mRefreshListener != null && !mPullLoading) {
            mPullLoading = true;
            mFooter.setVisibility(VISIBLE);
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    /** A drag down at the top, or up at the end with pull-load on, that this view takes over. */
    private boolean isPull(MotionEvent event) {
        float deltaY = event.getY() - mDownY;
        return (deltaY > mTouchSlop && isReadyForPullDown())
                || (deltaY < -mTouchSlop && mPullLoadEnabled && isReadyForPullUp());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            return false;
        }
        return event.getAction() == MotionEvent.ACTION_MOVE && isPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (isPull(event)) {
                    if (event.getY() > mDownY) {
                        startRefreshing();
                    } else {
                        startLoading();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
