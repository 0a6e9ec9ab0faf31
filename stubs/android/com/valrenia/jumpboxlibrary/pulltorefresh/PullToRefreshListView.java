/*
 * Stand-in for the maker's pull-to-refresh ListView (not served): a ListView with pull down to
 * refresh and pull up to load more. The header and footer stay outside the ListView, so item
 * positions are the adapter's.
 */
package com.valrenia.jumpboxlibrary.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView listView = getRefreshableView();
        View first = listView.getChildAt(0);
        return first == null || (listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return adapter == null || adapter.isEmpty()
                || (listView.getLastVisiblePosition() >= adapter.getCount() - 1
                && last != null && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom());
    }

    /** Sets the divider colour from a colour resource id. */
    public void setDividercolor(int colorResId) {
        getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(colorResId)));
    }

    public void setMyDividerHeight(int height) {
        getRefreshableView().setDividerHeight(height);
    }

    public void setSelect(int position) {
        getRefreshableView().setSelection(position);
    }
}
