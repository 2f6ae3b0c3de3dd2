/*
 * Shows the player's gift packs in a paged pull-to-refresh list, backed by the gifts list that
 * GiftAdapter draws. Pulling down sets page to 1 and loading more increments it, and both then
 * call getData. getData fetches that page for the logged-in user and replaces or appends to the
 * list. Tapping the get button on a claimed gift (status "1") copies its code to the clipboard;
 * other gifts send their id to the GiftListener. updateGiftCode later marks a gift claimed with
 * its code. bindViews must run before getData or updateGiftCode, since it creates the list,
 * adapter and view they use.
 */
package com.cytatec.game.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.Nevergiveup.Nevergiveup.ToastUtils;
import com.cytatec.game.Itallowsyoutocpe.ResourceUtils;
import com.cytatec.game.Itallowsyoutocpe.UserSession;
import com.cytatec.game.Itallowsyoutocpe.StringUtils;
import com.cytatec.game.Nevergiveup.GiftAdapter;
import com.cytatec.game.Neverlosehope.ApiClient;
import com.cytatec.game.Neverlosehope.RequestParams;
import com.cytatec.game.Neverlosehope.HttpCallback;
import com.cytatec.game.bean.GiftBean;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包界面
 */
public class GiftView extends GameBaseView{

    /**
     * Builds the gift list pane; the parent view argument is not used.
     */
    public GiftView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    final String getLayoutName() {
        return "game_pop_gift_view";
    }

    private XListView listView;
    public List<GiftBean> gifts;
    public GiftAdapter adapter;
    /**
     * Last page number asked for, where 1 is the first page; the int default of 0 means none has
     * been asked for yet.
     */
    int page;

    @Override
    final void bindViews() {
        gifts = new ArrayList<>();
        listView = (XListView) findView(ResourceUtils.getId("id", "game_gift_rv"));
        adapter = new GiftAdapter(activityContext, gifts, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The adapter must tag each clickable view with its row position as an Integer, or
                // this unboxing cast throws.
                final int position = (int) v.getTag();
                final GiftBean giftBean = gifts.get(position);
                if(v.getId() == ResourceUtils.getId("id", "game_gift_get")) {
                    //领取礼包
                    if(StringUtils.isEqual("1", giftBean.getStatus())) {
                        // 已领取过，把礼包码复制到剪贴板
                        ClipboardManager clipboard = (ClipboardManager) activityContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Replaces whatever the clipboard held; the "Label" text only describes
                        // the clip and is not pasted.
                        clipboard.setPrimaryClip(ClipData.newPlainText("Label", giftBean.getGiftCode()));
                        ToastUtils.show("礼包码已复制");
                    } else {
                        // setListener must have been called before any tap reaches here, or
                        // giftListener is null and this throws.
                        giftListener.onGiftGet(giftBean.getGiftid());
                    }
                }
            }
        });
        listView.setAdapter(adapter);
        // Turns on the footer that triggers onLoadMore below.
        listView.setPullLoadEnable(true);
        listView.setFooterDividersEnabled(false);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public final void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public final void onLoadMore() {
                // Advances before fetching; getData steps page back if the server reports an error
                // for it.
                page++;
                getData();
            }
        });
    }

    /**
     * Same as a pull-down refresh, but without the gesture.
     */
    private void reload() {
        page = 1;
        getData();
    }

    /**
     * Changes every gift whose id matches, so a later tap on it copies the code instead of asking
     * for it again; the adapter redraws once per match.
     */
    void updateGiftCode(int giftid, String giftCode) {
        for(GiftBean giftBean : gifts) {
            if(giftBean.getGiftid() == giftid)  {
                gifts.get(gifts.indexOf(giftBean)).setStatus("1");
                gifts.get(gifts.indexOf(giftBean)).setGiftCode(giftCode);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 请求礼包列表数据
     */
    void getData() {
        // Captured at send time, because page may move on before the reply arrives and the reply
        // must be judged against the page it asked for.
        final int requested = page;
        ApiClient.getService().getGiftList(RequestParams.pageParams(UserSession.LoginUser.getUser().getUserID(), ""+requested))
                .enqueue(new HttpCallback<HttpResult<List<GiftBean>>>() {
                    @Override
                    public final void onSuccess(HttpResult<List<GiftBean>> result) {
                        // Both spinners stop whatever the result code, so neither keeps spinning
                        // after an error reply.
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        if(result.getCode() == 0) {
                            List<GiftBean> pageGifts = result.getResult();
                            // Page 1 replaces the whole list and later pages append. For example,
                            // a refresh after pages 1–3 have loaded leaves only page 1's items, and
                            // a later page that a refresh overtook is dropped.
                            if(requested == 1) {
                                GiftView.this.gifts.clear();
                                GiftView.this.gifts.addAll(pageGifts);
                            } else if(page >= requested) {
                                GiftView.this.gifts.addAll(pageGifts);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // The failed page is asked for again by the next load-more.
                            if(page == requested) {
                                // Rolled back only if no newer request has moved page. For
                                // example, page 3 failing while page is still 3 sets it to 2, so
                                // the next load-more asks for 3 again.
                                page--;
                            }
                            // The concatenation shows a null message as the text "null" instead of
                            // passing null to the toast.
                            ToastUtils.show(""+result.getMsg());
                        }
                    }
                });
    }

    private GiftListener giftListener;

    public void setListener(GiftListener giftListener) {
        this.giftListener = giftListener;
    }

    /**
     * Tells the owner which gift to claim; the owner then calls updateGiftCode with the code it
     * gets back.
     */
    interface GiftListener {
        void onGiftGet(int giftId);
    }
}
