/*
 * Binds each shopping-cart goods row and drives adding goods to the cart, either directly or
 * through a SKU-picking dialog built here. Each row shows the cover image (loaded with Glide),
 * title, price and sales text, and shows the minus button and either the add button or the spec
 * button depending on whether the item has SKUs. Goods without SKUs go straight to
 * ShoppingCartActivity.activity.showDialogSuk with an empty sku id. Goods with SKUs open the
 * dialog, which keeps the chosen SKU in the static AppContext.sku_id until its add button passes
 * it on the same way. Both paths need the static ShoppingCartActivity.activity to be set before a
 * click.
 */
package com.calveria.kmstorebus.bean.cart;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.jalbevik.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.calveria.kmstorebus.AppContext;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.SukAdapter;
import com.calveria.kmstorebus.bean.ShoppingCartGoodsBean;
import com.calveria.kmstorebus.ui.work.ShoppingCartActivity;

import java.util.List;

public class GoodsAdapter extends SimpleAdapter<ShoppingCartGoodsBean.DataBean.ItemListBean> {
    public GoodsAdapter(Context context, List<ShoppingCartGoodsBean.DataBean.ItemListBean> datas) {
        super(context, R.layout.item_goods, datas);
    }
    /**
     * Reassigned on every convert call, so these fields only ever point at the views of the row
     * bound last; the click listeners capture the item, not these fields.
     */
    private TextView name,tvMinus,tvAdd,price,goods_sku,tv_sales;

    @Override
    protected void convert(BaseViewHolder viewHoder, ShoppingCartGoodsBean.DataBean.ItemListBean item) {
        ImageView imageView = viewHoder.getImageView(R.id.img);
         name = viewHoder.getTextView(R.id.tvName);
         price = viewHoder.getTextView(R.id.tvPrice);
         tvMinus = viewHoder.getTextView(R.id.tvMinus);
         tvAdd = viewHoder.getTextView(R.id.tvAdd);
        goods_sku = viewHoder.getTextView(R.id.goods_sku);
        tv_sales = viewHoder.getTextView(R.id.tv_sales);
        // context is the adapter's inherited context.
        Glide.with(context).load(item.getCover()).into(imageView);
        name.setText(item.getTitle());
        price.setText(item.getPrice());
        tv_sales.setText("月售"+item.getBasic_sales()+"份");
        // Integer.valueOf throws NumberFormatException if getNum is not a numeric string, and NPE
        // if it is null. The minus button is hidden for zero and shown otherwise, so a recycled
        // row does not keep GONE.
        if(Integer.valueOf(item.getNum())<1){
            tvMinus.setVisibility(View.GONE);
        }else {
            tvMinus.setVisibility(View.VISIBLE);
        }
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared sku id so the request for an item without SKUs carries an
                // empty id; the quantity is always "1".
                AppContext.sku_id = "";
                ShoppingCartActivity.activity.showDialogSuk(AppContext.desk_id,item.getItem_id(),"1",AppContext.sku_id);
            }
        });
        goods_sku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getSkus().size()>0){
                    showDialogSuk(item);
                }else {
                    ToastUtil.showToast(context,"没有规格");
                }
            }
        });
        // The spec and add buttons are mutually exclusive. An item with 2 SKUs shows the spec
        // button and hides add, and one with 0 SKUs does the reverse. Setting both buttons in both
        // branches keeps a recycled row from keeping the previous item's state.
        if(item.getSkus().size()>0){
            goods_sku.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
        }else {
            goods_sku.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        }
    }
    public void showDialogSuk(ShoppingCartGoodsBean.DataBean.ItemListBean item){
        AlertDialog.Builder builder = new AlertDialog.Builder(ShoppingCartActivity.activity);
        View layout = LayoutInflater.from(ShoppingCartActivity.activity).inflate(R.layout.dialog_sku,null);
        builder.setView(layout);
        // builder.show() creates and shows the dialog in one call; the returned dialog is captured
        // so the back and add listeners can dismiss it.
        AlertDialog dialog =  builder.show();
        ImageView back = layout.findViewById(R.id.sku_back);
        TextView textView = layout.findViewById(R.id.sku_goodsname);
        TextView sku_price = layout.findViewById(R.id.sku_price);
        TextView sku_note = layout.findViewById(R.id.sku_note);
        LinearLayout sku_btn_gouwu = layout.findViewById(R.id.sku_btn_gouwu);
        GridView gridView = layout.findViewById(R.id.sku_gridView);
        textView.setText(item.getTitle());
        List<ShoppingCartGoodsBean.DataBean.ItemListBean.SkusBean> mList = item.getSkus();
        SukAdapter sukAdapter = new SukAdapter(context,mList);
        gridView.setAdapter(sukAdapter);
        // Until a SKU is tapped, the price shown is the item's own price, not the first SKU's.
        sku_price.setText("￥"+item.getPrice());
        // Preselects the first SKU: its id goes into AppContext.sku_id, its alias into the note,
        // and index 0 is highlighted. Confirming without tapping therefore adds SKU 0.
        AppContext.sku_id = item.getSkus().get(0).getSku_id();
        sku_note.setText(item.getSkus().get(0).getAlias());
        sukAdapter.setSelectTypeId(0);
        sukAdapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sku_price.setText("￥"+item.getPrice());
                sku_note.setText(item.getSkus().get(i).getAlias());
                sukAdapter.setSelectTypeId(i);
                sukAdapter.notifyDataSetChanged();
                AppContext.sku_id =  item.getSkus().get(i).getSku_id();
                sku_price.setText("￥"+item.getSkus().get(i).getPrice());
                sku_note.setText("("+item.getSkus().get(i).getAlias()+")");
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sku_btn_gouwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever AppContext.sku_id holds now, which is the last tapped SKU or the
                // default first one, with quantity "1", then closes the dialog.
                ShoppingCartActivity.activity.showDialogSuk(AppContext.desk_id,item.getItem_id(),"1",AppContext.sku_id);
                dialog.dismiss();
            }
        });
    }

}
