/*
 * Lists refund-rejection items with a picture, title and count, and tracks a single chosen row in
 * selectID. Tapping a row's radio button records its position and forwards it to the
 * OnMyCheckChangedListener that the caller registered with setOncheckChanged. The choice lives
 * only in selectID, so rows show a new choice only when getView next runs for them.
 */
package com.calveria.kmstorebus.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.RejectionBean;

import java.util.List;

public class RejectionAdapter extends BaseAdapter {

    private Context context;
    private SparseBooleanArray sparseArray;
    private SparseIntArray groupSelect;
    private SparseIntArray selectedList;
    List<RejectionBean.DataBean.ListsBean> list;
    List<RejectionBean.DataBean.ListsBean> listsBeans;
    /**
     * Position of the chosen row. It starts at 0, so the first row is drawn checked until
     * setSelectID or a tap changes it.
     */
    private int selectID;

    private OnMyCheckChangedListener mCheckChange;

    /**
     * Keeps the given list itself rather than a copy; getCount and getView read it directly, so
     * changes to it appear on the next layout.
     */
    public RejectionAdapter(Context context, List<RejectionBean.DataBean.ListsBean> list) {
        this.context = context;
        this.list = list;
        sparseArray = new SparseBooleanArray();
        groupSelect = new SparseIntArray();
        selectedList = new SparseIntArray();
    }

    /**
     * A second list kept apart from the displayed one; getCount and getView never read it.
     */
    public List<RejectionBean.DataBean.ListsBean> getListsBeans() {
        return listsBeans;
    }

    public void setListsBeans(List<RejectionBean.DataBean.ListsBean> listsBeans) {
        this.listsBeans = listsBeans;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is simply its position.
        return position;
    }

    public void setSelectID(int position) {
        this.selectID = position;
    }






    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled through the tag holder, so views are looked up only when a new row is
        // inflated. The radio button is the exception and is found again on every call.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rejection, null);
            holder = new ViewHolder();
            holder.img_pay_icon = (ImageView) convertView.findViewById(R.id.img_pay_icon);
            holder.text_pay_name = (TextView) convertView.findViewById(R.id.text_pay_name);
            holder.tvCount = (TextView) convertView.findViewById(R.id.count);
            holder.tvMinus = (TextView) convertView.findViewById(R.id.tvMinus);
            holder.tvAdd = (TextView) convertView.findViewById(R.id.tvAdd);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.rdBtn = (RadioButton) convertView.findViewById(R.id.radio_btn);
        // Glide loads the item's picture, cropped to fill the icon.
        Glide.with(context).load(list.get(position).getPicture_details()).centerCrop().into(holder.img_pay_icon);
        holder.text_pay_name.setText(list.get(position).getTitle());
        // The count appears as "x" followed by the item number, for example x2.
        holder.tvCount.setText("x"+list.get(position).getItem_num());

        // 根据selectID来设置radioButton的选中状况
        if (selectID == position) {
            holder.rdBtn.setChecked(true);
        } else {
            holder.rdBtn.setChecked(false);
        }

        holder.rdBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the field and the listener are updated here. The previously checked row
                // stays checked on screen until it is bound again, unless the listener's owner
                // refreshes the list.
                selectID = position;
                if (mCheckChange != null) {
                    mCheckChange.setSelectID(selectID);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {

        TextView text_pay_name;
        ImageView img_pay_icon;
        RadioButton rdBtn;
        TextView tvCount;
        TextView tvMinus;
        TextView tvAdd;
    }

  

    //注册回调接口的方法，供外部调用
    public void setOncheckChanged(OnMyCheckChangedListener l) {
        this.mCheckChange = l;
    }

    //选中项改变时的回调接口
    public interface OnMyCheckChangedListener {
        public void setSelectID(int position);
    }

    /**
     * Entry effect lasting 500 ms: two full turns about the view's centre while it slides in from
     * two widths to the right and fades from transparent to opaque. All three parts share one
     * interpolator.
     */
    private Animation getShowAnimation() {
        // 设置组合动画
        AnimationSet set = new AnimationSet(true);
        // 旋转动画
        RotateAnimation rotate = new RotateAnimation(0, 360*2f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);
        // 位移动画
        TranslateAnimation translate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translate);
        // 渐变动画
        AlphaAnimation alpha = new AlphaAnimation(0, 1.0f);
        set.addAnimation(alpha);
        // 设置动画时间 500ms
        set.setDuration(500);

        return set;
    }

    /**
     * 隐藏时的组合动画
     *
     * @return
     */
    private Animation getHiddenAnimation() {
        // 设置组合动画
        AnimationSet set = new AnimationSet(true);
        // 旋转动画
        RotateAnimation rotate = new RotateAnimation(0, 360*2f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);
        // 位移动画
        TranslateAnimation translate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                2f, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translate);
        // 渐变动画
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0);
        set.addAnimation(alpha);
        // 设置动画时间 500ms
        set.setDuration(500);

        return set;
    }
}
