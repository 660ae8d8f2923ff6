/*
 * Shows the menu for the desk in AppContext.desk_id and lets the user send items to the kitchen.
 * initData requests the desk's classes; showView fills the class list, shows the desk name and
 * loads the first class's goods. A class tap, the search button or the keyboard search action all
 * go through getshowGoods, which empties the goods list and then fills it, or shows the empty
 * view, when the reply arrives. class_id is the shared state that ties searches to the selected
 * class. showDialogSuk confirms an order and posts it, reporting the outcome only through toasts.
 */
package com.calveria.kmstorebus.ui.work;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.adapter.BaseAdapter;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.ToastUtil;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.AppContext;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.ShoppingCartGoodsBean;
import com.calveria.kmstorebus.bean.ShoppingClassBean;
import com.calveria.kmstorebus.bean.ShoppingNunBean;
import com.calveria.kmstorebus.bean.cart.GoodsAdapter;
import com.calveria.kmstorebus.bean.cart.TypeAdapter;
import com.xw.repo.XEditText;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ShoppingCartActivity extends BaseActivity {
    @Bind(R.id.top_back)
    TextView top_back;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.shoppingcart_deskName)
    TextView shoppingcart_deskName;
    //分类页签和搜索框
    @Bind(R.id.shoppingcart_key)
    XEditText shoppingcart_key;
    @Bind(R.id.shoppingcart_search)
    Button shoppingcart_search;
    @Bind(R.id.typeRecyclerView)
    XRecyclerView mclassRecyclerView;
    @Bind(R.id.itemListView)
    XRecyclerView itemListView;//商品显示
    /**
     * Not bound by annotation; looked up in initView and made visible by getshowGoods whenever a
     * request returns no items.
     */
    LinearLayout base_empty;
//分类数据
    private List<ShoppingClassBean.DataBean.ClassListBean> classList = new ArrayList<ShoppingClassBean.DataBean.ClassListBean>();
    /**
     * The instance made in initView is never attached to a view, but it keeps showView's
     * setOnItemClickListener call from hitting null when the reply has no classes.
     */
    private TypeAdapter classAdapter;
    /**
     * Id of the selected class, empty until showView picks the first class; searches send it with
     * the key, so a search made before classes load sends an empty id.
     */
    private String class_id = "";

    //商品数据
    private List<ShoppingCartGoodsBean.DataBean.ItemListBean> dataList = new ArrayList<>();
    private GoodsAdapter myAdapter;
    private StickyListHeadersListView listView;

    private ImageView imgCart;
    private TextView tvCount;
    private TextView tvCost;
    private TextView tvSubmit;
    private TextView tvTips;

    private ViewGroup anim_mask_layout;


    private BottomSheetLayout bottomSheetLayout;
    private View bottomSheet;


    private SparseArray<ShoppingCartGoodsBean.DataBean.ItemListBean> selectedList;
    private SparseIntArray groupSelect;



    private Handler mHanlder;


    /**
     * Set to the latest created instance in initView and cleared when it is destroyed.
     * showDialogSuk builds its dialog from this field rather than from this, so the dialog attaches
     * to whichever screen was created last.
     */
    public static ShoppingCartActivity activity;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_shopping_cart;
    }

    /**
     * Builds the views and adapters before any data arrives; showView and getshowGoods rely on the
     * adapters, base_empty and both recyclers being set here.
     */
    @Override
    public void initView() {
        topTitle.setText("桌单点菜");
        activity = this;

        top_back.setVisibility(View.VISIBLE);

        mHanlder = new Handler(this.getMainLooper());
        selectedList = new SparseArray<>();
        groupSelect = new SparseIntArray();

        imgCart = (ImageView) findViewById(R.id.imgCart);
        anim_mask_layout = (RelativeLayout) findViewById(R.id.containerLayout);

        bottomSheetLayout = (BottomSheetLayout) findViewById(R.id.bottomSheetLayout);

        base_empty = (LinearLayout) findViewById(R.id.base_empty);

        //分类
        classAdapter = new TypeAdapter(this, classList);

        //商品
        itemListView.setVisibility(View.VISIBLE);

        // The goods adapter starts on the empty dataList, so the list shows nothing until
        // getshowGoods replaces the adapter.
        myAdapter = new GoodsAdapter(mContext, dataList);
        itemListView.setAdapter(myAdapter);

        setXRecycler(mclassRecyclerView);
        setXRecycler(itemListView);

        //搜索
        shoppingcart_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the text view's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // The key is trimmed, so input made only of spaces counts as empty.
                    String key = shoppingcart_key.getText().toString().trim();
                    if (key.isEmpty())
                    {
                        ToastUtil.showToast(mContext, "请输入关键字！");
                    }
                    getshowGoods(class_id, key);
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Applied to both lists: pull-to-refresh and load-more are turned off, so a list changes only
     * when a new request swaps its adapter, and the helper gives it a linear layout.
     */
    public void setXRecycler(XRecyclerView mRecyclerView) {
        //不能下拉刷新，不能加载更多
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        XRecyclerViewHelper.init().setLinearLayout(mContext, mRecyclerView);
    }

    //返回键
    @OnClick(R.id.top_back)
    void top_back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared reference only while it still points at this instance, so destroying
        // an older screen does not wipe out a newer one.
        if (activity == this) activity = null;
        super.onDestroy();
    }

    @Override
    public void initData() {
        DebugLogs.e("desk_id==" + AppContext.desk_id);
        // Starts the load chain: the class reply in turn requests the first class's goods.
        getClassData();
    }

    //分类数据
    public void getClassData() {
        // onError only logs, so a failed class load leaves both lists empty with no message to the
        // user.
        mainControl.getWorkPlatformitemList(AppContext.desk_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("异常=" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("数据=桌单=" + response);
                if (response != null) {
                    showView(response);
                }
            }
        });
    }

    /**
     * Parses the class reply and dereferences getData() without a check, so the reply must contain
     * a data object. A non-empty class list replaces both classList and the adapter; an empty one
     * keeps the previous list.
     */
    public void showView(String response) {
        ShoppingClassBean cartBean = gson.fromJson(response, ShoppingClassBean.class);

        if (cartBean.getData().getClassList() != null && cartBean.getData().getClassList().size() > 0) {
            classList = cartBean.getData().getClassList();


            classAdapter = new TypeAdapter(ShoppingCartActivity.this, classList);

            mclassRecyclerView.setAdapter(classAdapter);
        }
        shoppingcart_deskName.setText(cartBean.getData().getDeskName());
        // The listener goes on whichever adapter is current, including the unattached initial one
        // when no classes arrived.
        classAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions reported here start at 1 for the first class, hence the minus one; a
                // tap at position 3 selects classList.get(2) and loads that class's goods.
                class_id = classList.get(position - 1).getClass_id();
                classAdapter.setSelectTypeId(position - 1);
                classAdapter.notifyDataSetChanged();
                getshowGoods(classList.get(position - 1).getClass_id(), "");
            }
        });

        // Preselects the first class so goods appear as soon as the screen opens; with classes [A,
        // B], A's goods load and later searches send A's id.
        if (classList.size() > 0) {
            class_id = classList.get(0).getClass_id();
            getshowGoods(classList.get(0).getClass_id(), "");
        }

    }

    /**
     * An empty key stops here with a toast and sends no request; otherwise the search runs inside
     * the class held in class_id.
     */
    @OnClick(R.id.shoppingcart_search)
    void shoppingcart_search() {
        String key = shoppingcart_key.getText().toString().trim();
        if (key.isEmpty())
        {
            ToastUtil.showToast(mContext, "请输入关键字！");
        }else {
            getshowGoods(class_id, key);
        }
    }

    //商品数据
    public void getshowGoods(String typeId, String key) {

        //清空数据
        if (dataList != null) {
            // This empties the list held by the current adapter, because each success hands the
            // same list to both dataList and the new adapter.
            dataList.clear();
            myAdapter.notifyDataSetChanged();
        }
        mainControl.getWorkPlatgetItemList(typeId + "", key, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                DebugLogs.e("异常=" + e);
            }

            @Override
            public void onResponse(String response, int i) {
                DebugLogs.e("商品数据=" + response);

                ShoppingCartGoodsBean goodsBean = gson.fromJson(response, ShoppingCartGoodsBean.class);
                if (goodsBean.getData().getItemList() != null && !goodsBean.getData().getItemList().isEmpty()) {
                    dataList = goodsBean.getData().getItemList();

                    myAdapter = new GoodsAdapter(mContext, dataList);

                    itemListView.setAdapter(myAdapter);

                    // Both visibilities are set every time, because an earlier empty result may
                    // have hidden the list and shown the empty view.
                    itemListView.setVisibility(View.VISIBLE);
                    base_empty.setVisibility(View.GONE);
                } else {

                    itemListView.setVisibility(View.GONE);
                    base_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Asks the user to confirm sending an item to the kitchen; on confirm, the desk, item,
     * quantity and sku strings go unchanged into the add-cart request. The dialog is built from
     * the static activity field, so an instance must have run initView and must not yet be
     * destroyed.
     */
    public void showDialogSuk(final String desk_id,final String item_id,final String num,final String sku_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.dialog_isok, null);

        builder.setView(layout);
        // show() builds and displays the dialog in one step; the returned reference is what lets
        // both buttons dismiss it.
        final AlertDialog dialog = builder.show();

        // The buttons are found in the inflated dialog layout, not in the activity, because they
        // exist only in that view.
        Button isok_cancel = (Button) layout.findViewById(R.id.isok_cancel);
        TextView isok_content = (TextView) layout.findViewById(R.id.isok_content);
        Button isok_confirm = (Button) layout.findViewById(R.id.isok_confirm);
        isok_content.setText("确认下单到厨房？");

        isok_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        isok_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so the result, or a failed
                // request, is reported only through a toast.
                dialog.dismiss();


                mainControl.getWorkPlatgetaddCart(desk_id, item_id, num, sku_id, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugLogs.e("异常==" + e);
                        ToastUtil.showToast(mContext, "网络异常，请重试!");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        DebugLogs.e("商品加减数据==" + s);
                        if (s != null) {
                            ShoppingNunBean nunBean = gson.fromJson(s, ShoppingNunBean.class);
                            // Code "1" shows the reply's data as the message and code "0" shows
                            // its msg; any other code, or a null body, shows nothing.
                            if ("1".equals(nunBean.getCode())) {
                                ToastUtil.showToast(mContext, nunBean.getData());

                            } else if ("0".equals(nunBean.getCode())) {
                                ToastUtil.showToast(mContext, nunBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }
}
