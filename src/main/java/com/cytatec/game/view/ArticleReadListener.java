/*
 * Handles the notices pane's read event. It sends a signed read request for the article, and on
 * success recomputes the popup's red dot from the pane's current read state.
 */
package com.cytatec.game.view;

import com.Nevergiveup.Nevergiveup.ToastUtils;
import com.cytatec.game.Itallowsyoutocpe.UserSession;
import com.cytatec.game.Itallowsyoutocpe.StringUtils;
import com.cytatec.game.Neverlosehope.ApiClient;
import com.cytatec.game.Neverlosehope.RequestParams;
import com.cytatec.game.bean.SimpleBean;

import java.util.TreeMap;

/** An article was opened unread: marks it read, then the red dot stays only while a listed article is unread. */
final class ArticleReadListener implements ArticlesView.ArticlesListener {
    final AccountPopup popup;

    ArticleReadListener(AccountPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onRead(int articleId) {
        TreeMap<String, String> map = RequestParams.newParams();
        map.put("userId", UserSession.LoginUser.getUser().getUserID());
        // The server takes the id as a string, so the int is concatenated into one.
        map.put("id", "" + articleId);
        ApiClient.getService().readArticle(RequestParams.sign(map))
                .enqueue(new com.cytatec.game.Neverlosehope.HttpCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean bean) {
                        // A code of "0" means success.
                        if (StringUtils.isEqual("0", bean.getCode())) {
                            // ArticlesView has already added this id to its local read set before
                            // calling onRead, so hasUnread no longer counts the article just
                            // opened.
                            popup.parentView.setRedDot(popup.articlesView.hasUnread());
                        } else {
                            // On failure only a toast shows; the article keeps its red-to-grey
                            // change locally because readIds is not rolled back.
                            ToastUtils.show("" + bean.getMsg());
                        }
                    }
                });
    }
}
