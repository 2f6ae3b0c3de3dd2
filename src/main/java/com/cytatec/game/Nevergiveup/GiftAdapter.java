/*
 * Binds a list of GiftBean to inflated rows, finding the layout and view ids by name through
 * ResourceUtils. Each row's claim button carries its row position as a tag. All buttons share the
 * one click listener the caller passes in, so that listener reads the tag to find which gift was
 * tapped.
 */
package com.cytatec.game.Nevergiveup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytatec.game.Itallowsyoutocpe.ResourceUtils;
import com.cytatec.game.Itallowsyoutocpe.StringUtils;
import com.cytatec.game.bean.GiftBean;

import java.util.List;

/** Gift rows: name, content and the claim button (tag = row position), which shows the code once claimed. */
public class GiftAdapter extends BaseAdapter {
    private final Context context;
    private final List<GiftBean> gifts;
    private final View.OnClickListener listener;

    public GiftAdapter(Context context, List<GiftBean> gifts, View.OnClickListener listener) {
        this.context = context;
        this.gifts = gifts;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            // A row passed back by the list is reused rather than inflated again. Every field
            // below is therefore set on each call, or values from another gift would stay on
            // screen.
            row = LayoutInflater.from(context).inflate(ResourceUtils.getId("layout", "game_item_gift"), parent, false);
        }
        GiftBean gift = gifts.get(position);
        ((TextView) row.findViewById(ResourceUtils.getId("id", "game_gift_name"))).setText(gift.getName());
        ((TextView) row.findViewById(ResourceUtils.getId("id", "game_gift_content"))).setText(gift.getContent());
        TextView claimButton = (TextView) row.findViewById(ResourceUtils.getId("id", "game_gift_get"));
        // Status is compared as the string "1". Any other value shows the claim label in the other
        // colour.
        boolean claimed = StringUtils.isEqual("1", gift.getStatus());
        claimButton.setText(claimed ? gift.getGiftCode() : "领取");
        claimButton.setTextColor(claimed ? Color.GRAY : 0xFFFF6600);
        // The tag is the index into gifts, which the shared listener reads to pick the GiftBean.
        // Setting status and giftCode on that bean and redrawing turns the button into the code.
        claimButton.setTag(position);
        claimButton.setOnClickListener(listener);
        return row;
    }
}
