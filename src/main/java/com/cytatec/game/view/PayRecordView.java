/*
 * The pay-record pane. getData fetches the page held in currentPage and formats each record as a
 * two-line string added directly to an ArrayAdapter. "more" bumps the page before fetching and a
 * failed reply rolls it back. Back is reported to the listener, which must be set before any tap.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.Nevergiveup.Nevergiveup.ToastUtils;
import com.cytatec.game.Itallowsyoutocpe.UserSession;
import com.cytatec.game.Neverlosehope.ApiClient;
import com.cytatec.game.Neverlosehope.RequestParams;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayRecordBean;

import java.math.BigDecimal;
import java.util.List;

/** The user's pay records, page by page: page 1 replaces the list, "more" appends the next page. */
class PayRecordView extends GameBaseView {
    /**
     * Has no starting value of its own here; getData sends whatever the caller has put in it.
     */
    int currentPage;
    ArrayAdapter<String> adapter;
    private PayRecordListener listener;

    PayRecordView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    final String getLayoutName() {
        return "game_pop_pay_record_view";
    }

    @Override
    final void bindViews() {
        // No backing list is passed, so the adapter owns its own list and is changed only through
        // add and clear.
        adapter = new ArrayAdapter<String>(activityContext, android.R.layout.simple_list_item_1);
        ((ListView) find("game_record_list")).setAdapter(adapter);
        find("game_back").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBack();
            }
        });
        find("game_record_more").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage++;
                getData();
            }
        });
    }

    void getData() {
        // Captured so the reply can tell whether currentPage has moved since the request.
        final int page = currentPage;
        ApiClient.getService().getPayRecords(RequestParams.pageParams(UserSession.LoginUser.getUser().getUserID(), "" + page))
                .enqueue(new com.cytatec.game.Neverlosehope.HttpCallback<HttpResult<List<PayRecordBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<PayRecordBean>> result) {
                        if (result.getCode() != 0) {
                            // "more" asks for the failed page again.
                            if (currentPage == page) {
                                // For example, "more" moves 2 to 3, page 3 fails, and the counter
                                // goes back to 2, so the next tap asks for 3 again.
                                currentPage--;
                            }
                            ToastUtils.show(result.getMsg() + "");
                            return;
                        }
                        // Only page 1 empties the list; any later page appends to what is shown.
                        if (page == 1) {
                            adapter.clear();
                        }
                        for (PayRecordBean record : result.getResult()) {
                            // movePointLeft(2) divides the amount by 100 exactly, so 1999 shows as
                            // 19.99. Status "1" reads as paid and any other value as unpaid; the
                            // order id goes on a second line.
                            adapter.add(record.getTime() + "  " + record.getProductName() + "  ￥" + new BigDecimal(record.getAmount()).movePointLeft(2)
                                    + "  " + ("1".equals(record.getStatus()) ? "已支付" : "未支付") + "\n" + record.getOrderId());
                        }
                        // An empty page only shows a toast; currentPage is not rolled back, so
                        // after an empty page 3 the next "more" asks for 4.
                        if (result.getResult().isEmpty()) {
                            ToastUtils.show("没有更多记录");
                        }
                    }
                });
    }

    void setListener(PayRecordListener listener) {
        this.listener = listener;
    }

    interface PayRecordListener {
        void onBack();
    }
}
