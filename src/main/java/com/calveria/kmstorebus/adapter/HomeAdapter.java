/*
 * Shows home-page news entries as a list of images: each row inflates frag_homepage_item and Glide
 * loads the entry's URL into the row's image view.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.bumptech.glide.Glide;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.HomeMainBean;

import java.util.List;

/**
 * 首页新闻 Adapter
 */

public class HomeAdapter extends SimpleAdapter<HomeMainBean.DataBean.NewsBean> {
    public HomeAdapter(Context context, List<HomeMainBean.DataBean.NewsBean> datas) {
        super(context, R.layout.frag_homepage_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, HomeMainBean.DataBean.NewsBean item) {

        // Only the image is bound; the news entry's other fields do not appear in the row.
        ImageView image = viewHoder.getImageView(R.id.home_item_img);
        Glide.with(context)
                .load(item.getUrl())
                .into(image);

    }

}
