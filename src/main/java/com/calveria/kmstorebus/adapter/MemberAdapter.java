/*
 * Lists members in frag_member_item rows, each with the entry's name and a round avatar, from
 * OrderListBean data entries.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.bumptech.glide.Glide;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.OrderListBean;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 会员 Adapter
 */

public class MemberAdapter extends SimpleAdapter<OrderListBean.DataBean> {

    public MemberAdapter(Context context, List<OrderListBean.DataBean> datas) {
        super(context, R.layout.frag_member_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, OrderListBean.DataBean item) {
        viewHoder.getTextView(R.id.member_item_name).setText(item.getName());
        ImageView imageView = viewHoder.getImageView(R.id.member_item_iv);

        // The image address is a fixed constant that does not come from the item, so each row
        // loads the same picture.
        String imgurl="http://img3.imgtn.bdimg.com/it/u=3376852328,403026289&fm=27&gp=0.jpg";
        // CropCircleTransformation crops the picture to a circle, and crossFade(1000) fades it in
        // over 1000 milliseconds.
        Glide.with(context)
                .load(imgurl)
                .bitmapTransform(new CropCircleTransformation(context)).crossFade(1000)
                .into(imageView);

    }
}
