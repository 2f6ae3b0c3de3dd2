/*
 * Loads the sub-account list from a server reply into a list adapter. On a zero code, the server's
 * entries and then the add row are appended to the given list, and the adapter is told to redraw.
 * On another code, the prompt dialog shows the server message if there is one. A null result and
 * request errors leave the list unchanged.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.Nevergiveup.Http;
import com.cytatec.game.bean.SubAccountInfoBean;

import java.util.ArrayList;

/**
 * Fills the sub-account list from the server. After the server's entries it appends a made-up
 * entry with id -1 and account 添加.
 */
final class SubAccountCallback extends com.cytatec.game.Neverlosehope.HttpCallback{
    final DialogUtil host;
    /**
     * A raw list that is changed in place, without copying, and shared with whoever created this
     * callback.
     */
    final ArrayList accounts;
    final DialogUtil.SubAccountAdapter adapter;

    SubAccountCallback(DialogUtil host, ArrayList accounts, DialogUtil.SubAccountAdapter adapter){
        super();
        this.host = host;
        this.accounts = accounts;
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess(final Object o) {
        SubAccountInfoBean result = (SubAccountInfoBean) o;
        if (result != null) {
            if (result.getCode() == 0) {
                SubAccountInfoBean.DataBean dataBean = new SubAccountInfoBean.DataBean();
                // The id -1 sets this row apart from real accounts. It is always added last.
                dataBean.setId(-1);
                dataBean.setAccount("添加");
                // New entries are appended to whatever accounts already holds.
                accounts.addAll(result.getData());
                accounts.add(dataBean);
                // Called once, after both additions, so the adapter redraws a single time with the
                // add row already last.
                adapter.notifyDataSetChanged();
            } else if (host.promptDialog != null) {
                host.promptDialog.showMessage("提示", result.getMsg());
            }
        }
    }

    private void onResult(SubAccountInfoBean result) {
        if (result != null) {
            if (result.getCode() == 0) {
                SubAccountInfoBean.DataBean dataBean = new SubAccountInfoBean.DataBean();
                dataBean.setId(-1);
                dataBean.setAccount("添加");
                accounts.addAll(result.getData());
                accounts.add(dataBean);
                adapter.notifyDataSetChanged();
            } else if (host.promptDialog != null) {
                host.promptDialog.showMessage("提示", result.getMsg());
            }
        }
    }

    @Override
    public final void onFailure(Http.Call call, Throwable tr) {
        // Nothing else is done here, so the list keeps its current contents.
        super.onFailure(call, tr);
    }
}
