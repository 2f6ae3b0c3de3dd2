/*
 * The coupon pane. Each onShow reloads the coupon list with a signed request, and the reply
 * replaces the adapter's backing list. A tap passes the coupon's id to the listener; back is
 * passed on too.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Nevergiveup.Nevergiveup.ToastUtils;
import com.cytatec.game.Itallowsyoutocpe.UserSession;
import com.cytatec.game.Neverlosehope.ApiClient;
import com.cytatec.game.Neverlosehope.RequestParams;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.bean.UserCouponBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** The coupons the user can still receive; loaded on each show, a tap on one receives it. */
public class PromotionListView extends GameBaseView {
    /**
     * The adapter's backing list, changed only in the reply handler.
     */
    private List<UserCouponBean.DataBean> coupons;
    private ArrayAdapter<UserCouponBean.DataBean> adapter;
    private PromotionListener listener;

    PromotionListView(Context context, ViewGroup parent, PromotionListener listener) {
        super(context, parent);
        this.listener = listener;
    }

    @Override
    final String getLayoutName() {
        return "game_pop_promotion_view";
    }

    @Override
    final void bindViews() {
        coupons = new ArrayList<>();
        adapter = new ArrayAdapter<UserCouponBean.DataBean>(activityContext, android.R.layout.simple_list_item_1, coupons) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, view, parent);
                // Rows show the name, the amount followed by 元, and a "tap to receive" label
                // instead of the item's toString.
                row.setText(getItem(position).getName() + "  " + getItem(position).getMoney() + "元  点击领取");
                row.setTextColor(0xFF333333);
                return row;
            }
        };
        ListView list = (ListView) find("game_promotion_list");
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id arrives as a string and is parsed here; a non-numeric id throws
                // NumberFormatException. The list is not changed, so a received coupon disappears
                // only after the next load.
                listener.onReceiveCoupon(Integer.parseInt(coupons.get(position).getId()));
            }
        });
        find("game_promotion_back").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBack();
            }
        });
    }

    @Override
    void onShow() {
        getData();
    }

    public void getData() {
        UserBean user = UserSession.LoginUser.getUser();
        TreeMap<String, String> map = RequestParams.newParams();
        map.put("userId", user.getUserID());
        map.put("gameUserId", "" + user.getSubAccountId());
        ApiClient.getService().getCouponList(RequestParams.sign(map))
                .enqueue(new com.cytatec.game.Neverlosehope.HttpCallback<UserCouponBean>() {
                    @Override
                    public void onSuccess(UserCouponBean bean) {
                        // The list is emptied before the code is checked, so a failed reply leaves
                        // the pane empty, with a toast.
                        coupons.clear();
                        if (bean.getCode() == 0) {
                            coupons.addAll(bean.getData());
                        } else {
                            ToastUtils.show("" + bean.getMsg());
                        }
                        // Called on both paths so the cleared or refilled list is redrawn.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    interface PromotionListener {
        void onBack();

        void onReceiveCoupon(int couponId);
    }
}
