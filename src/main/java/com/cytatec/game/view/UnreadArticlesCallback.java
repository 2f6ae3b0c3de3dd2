/*
 * Reply handler for an articles request: on a reply whose code is "0" it scans the article list in
 * order and switches the parent's red dot on at the first article whose haveRead is 0.
 */
package com.cytatec.game.view;

import com.cytatec.game.Itallowsyoutocpe.StringUtils;
import com.cytatec.game.Neverlosehope.HttpCallback;
import com.cytatec.game.bean.ArticlesBean;

/** Articles reply (page 1): turns the notices tab's red dot on when one article is unread. */
public final class UnreadArticlesCallback extends HttpCallback<ArticlesBean> {
    final ParentView parent;

    public UnreadArticlesCallback(ParentView parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ArticlesBean bean) {
        // Any other code, or a list with every article read, leaves the dot as it was; this
        // handler never switches it off.
        if (StringUtils.isEqual("0", bean.getCode())) {
            for (int i = 0; i < bean.getData().size(); i++) {
                if (bean.getData().get(i).getHaveRead() == 0) {
                    parent.setRedDot(true);
                    // One unread article is enough, so the scan stops there.
                    break;
                }
            }
        }
    }
}
