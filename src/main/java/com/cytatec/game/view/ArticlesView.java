/*
 * The notices tab. Its XListView pages through articles from the server. Pull-to-refresh sets page
 * to 1 and replaces the list; load-more bumps page and appends. The adapter's colours come from
 * unread, which combines the server flag with ids read during this session. Tapping an unread
 * article records its id locally, repaints the rows, then reports the id. ArticleReadListener
 * confirms the read with the server and asks hasUnread to decide the red dot.
 */
package com.cytatec.game.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Nevergiveup.Nevergiveup.ToastUtils;
import com.cytatec.game.Itallowsyoutocpe.UserSession;
import com.cytatec.game.Itallowsyoutocpe.StringUtils;
import com.cytatec.game.Neverlosehope.ApiClient;
import com.cytatec.game.Neverlosehope.RequestParams;
import com.cytatec.game.Neverlosehope.HttpCallback;
import com.cytatec.game.bean.ArticlesBean;
import com.cytatec.game.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Notices tab: the articles page by page (unread in red). A tap shows the article and, when it was
 * unread, reports its id to the listener.
 */
class ArticlesView extends GameBaseView {
    /** Page to load; 1 replaces the list, later pages append. */
    int page;
    private XListView list;
    private List<ArticlesBean.DataBean> articles;
    /**
     * Ids opened in this session, so rows turn grey without a reload; nothing clears it, so it
     * outlives refreshes.
     */
    private Set<Integer> readIds;
    private ArrayAdapter<ArticlesBean.DataBean> adapter;
    private ArticlesListener listener;

    ArticlesView(Context context, ViewGroup parent, ArticlesListener listener) {
        super(context, parent);
        this.listener = listener;
    }

    @Override
    final String getLayoutName() {
        return "game_pop_articles_view";
    }

    @Override
    final void bindViews() {
        articles = new ArrayList<>();
        readIds = new HashSet<>();
        list = (XListView) find("game_article_list");
        // Backed directly by articles, so every change to that list must be followed by
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<ArticlesBean.DataBean>(activityContext, android.R.layout.simple_list_item_1, articles) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, view, parent);
                ArticlesBean.DataBean article = getItem(position);
                row.setText(article.getTitle());
                // Unread rows are red and read rows are grey; the title replaces the default
                // toString text.
                row.setTextColor(unread(article) ? Color.RED : Color.GRAY);
                return row;
            }
        };
        list.setAdapter(adapter);
        // Without this the list would never call onLoadMore.
        list.setPullLoadEnable(true);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; getData undoes it on a failed reply so the same
                // page is asked again.
                page++;
                getData();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes through the list rather than articles.get(position), so positions
                // shifted by any header rows still map to the right article.
                ArticlesBean.DataBean article = (ArticlesBean.DataBean) parent.getItemAtPosition(position);
                new AlertDialog.Builder(activityContext).setTitle(article.getTitle())
                        .setMessage(article.getContent()).setPositiveButton("确定", null).show();
                // Only the first open of an unread article is reported; opening it again just
                // shows the dialog.
                if (unread(article)) {
                    readIds.add(article.getId());
                    adapter.notifyDataSetChanged();
                    // listener is assigned after the base constructor returns, so it is set by the
                    // time any click arrives.
                    listener.onRead(article.getId());
                }
            }
        });
    }

    private boolean unread(ArticlesBean.DataBean article) {
        // An article is unread only when the server says haveRead is 0 and it has not been opened
        // locally.
        return article.getHaveRead() == 0 && !readIds.contains(article.getId());
    }

    /**
     * Looks only at loaded pages, so unread articles on pages not yet fetched do not count.
     */
    boolean hasUnread() {
        for (ArticlesBean.DataBean article : articles) {
            if (unread(article)) {
                return true;
            }
        }
        return false;
    }

    void getData() {
        // The page is captured at send time so the reply can be compared with the page field,
        // which may have moved on.
        final int requested = page;
        ApiClient.getService().getArticleList(RequestParams.pageParams(UserSession.LoginUser.getUser().getUserID(), "" + requested))
                .enqueue(new HttpCallback<ArticlesBean>() {
                    @Override
                    public void onSuccess(ArticlesBean bean) {
                        // Both indicators stop on every reply, including failures, so the spinner
                        // never hangs.
                        list.stopRefresh();
                        list.stopLoadMore();
                        if (StringUtils.isEqual("0", bean.getCode())) {
                            // Example: page is 3, the user refreshes (page becomes 1), then the
                            // late page-3 reply arrives; requested is 3 and page is 1 < 3, so it
                            // is dropped instead of appending to the fresh list.
                            if (requested == 1) {
                                articles.clear();
                            } else if (ArticlesView.this.page < requested) {
                                // A refresh overtook this later page.
                                return;
                            }
                            articles.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // The page is rolled back only if nothing has changed it since; for
                            // example a failed page 2 with page still 2 returns to 1, so the next
                            // load-more asks for 2 again.
                            if (ArticlesView.this.page == requested) {
                                ArticlesView.this.page--;
                            }
                            ToastUtils.show("" + bean.getMsg());
                        }
                    }
                });
    }

    interface ArticlesListener {
        void onRead(int articleId);
    }
}
