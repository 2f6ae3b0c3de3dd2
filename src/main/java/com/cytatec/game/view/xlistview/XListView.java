/*
 * List view whose header label starts a refresh and whose footer label starts a load, each
 * reported to the registered listener. The header is always present; the footer shows only after
 * setPullLoadEnable(true). A refresh comes from a header tap or a downward drag at the top, a load
 * from a footer tap or the list coming to rest with its last row visible. Both switch their label
 * to a busy text, and the caller restores it with stopRefresh or stopLoadMore when its work ends.
 */
package com.cytatec.game.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a refresh header (tap it, or pull down at the top) and a "加载更多" footer (tap it,
 * or scroll to it) that report to the IXListViewListener.
 */
public class XListView extends ListView {
    private final TextView header;
    private final TextView footer;
    private IXListViewListener listener;
    /**
     * Gate for every load path; false by default, so nothing loads until setPullLoadEnable(true).
     */
    private boolean pullLoad;
    /**
     * Raw screen y of the last finger-down, compared with the finger-up to measure the drag.
     */
    private float downY;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = label(context, "下拉刷新");
        footer = label(context, "加载更多");
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        footer.setVisibility(GONE);
        // A hidden list footer keeps its space, so the label sits in a frame that stays.
        FrameLayout footerFrame = new FrameLayout(context);
        footerFrame.addView(footer);
        // Both are added as unselectable rows, so they count in getCount and in row positions.
        addHeaderView(header, null, false);
        addFooterView(footerFrame, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                // getCount includes the header and the footer frame, so the last position is the
                // frame: 10 items give a count of 12, and the load fires once position 11 is
                // visible. It also fires while the footer is hidden, where loadMore's pullLoad
                // check stops it.
                if (state == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(android.view.Gravity.CENTER);
        // 12 dp in pixels: at density 2.0 that is 24 px on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Records the finger-down position; on finger-up a refresh needs the first position (the
        // header) visible and a drag of more than three header heights, e.g. a 48 px header needs
        // over 144 px of downward travel.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0
                && ev.getRawY() - downY > 3 * header.getHeight()) {
            refresh();
        }
        // The event always goes on to ListView, so a pull that refreshes still scrolls.
        return super.onTouchEvent(ev);
    }

    private void refresh() {
        // Without a listener nothing happens, not even the label change.
        if (listener != null) {
            header.setText("正在刷新...");
            listener.onRefresh();
        }
    }

    private void loadMore() {
        if (pullLoad && listener != null) {
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        // Only the inner label hides; the frame stays in the list.
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * The labels never reset on their own, so whoever runs the refresh or load calls these when it
     * is done.
     */
    public void stopRefresh() {
        header.setText("下拉刷新");
    }

    public void stopLoadMore() {
        footer.setText("加载更多");
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
