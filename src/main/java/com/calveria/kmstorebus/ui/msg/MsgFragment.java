/*
 * Displays one pushed order or notice message, passed as JSON by the hosting activity, and lets
 * the user answer it through dialogs. initData parses the intent extra "extra" into a PrinterBean
 * and saves its trade id in preferences. It then turns the pair of order type and trade status
 * into a display code kept in type, and showViewMsg fills and reveals the rows that code needs.
 * The button handlers read shop, store and trade ids from preferences and open a DialogCommon
 * whose arguments are picked by type, while the two phone handlers open the dialer from
 * printerBean. The handlers dereference dialogCommon, which only initView creates.
 */
package com.calveria.kmstorebus.ui.msg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.Confirm;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.adapter.MsgAdapter;
import com.calveria.kmstorebus.bean.GoodsMsgBean;
import com.calveria.kmstorebus.bean.PrinterBean;
import com.calveria.kmstorebus.util.DialogCommon;

import java.util.ArrayList;
import java.util.List;

public class MsgFragment extends BaseFragment {
    @Bind(R.id.msg_orderno)
    TextView msgOrderno;
    @Bind(R.id.msg_status)
    TextView msgStatus;
    @Bind(R.id.msg_creatime)
    TextView msgCreatime;
    @Bind(R.id.msg_ordertype)
    TextView msg_ordertype;
    @Bind(R.id.msg_totalamount)
    TextView msgTotalamount;
    @Bind(R.id.msg_tip)
    TextView msgTip;
    @Bind(R.id.msg_paid)
    TextView msgPaid;
    @Bind(R.id.msg_person)
    TextView msgPerson;
    @Bind(R.id.msg_remark)
    TextView msgRemark;
    @Bind(R.id.msg_address)
    TextView msgAddress;
    @Bind(R.id.msg_deliverytime)
    TextView msgDeliverytime;
    @Bind(R.id.msg_callphone)
    TextView msgCallphone;
    @Bind(R.id.msg_btn3)
    TextView msgBtn3;
    @Bind(R.id.msg_btn1)
    Button msgBtn1;
    @Bind(R.id.msg_btn2)
    Button msgBtn2;
    @Bind(R.id.msg_rl)
    RelativeLayout msgRl;
    @Bind(R.id.base_loading)
    LinearLayout base_loading;
    @Bind(R.id.base_empty)
    LinearLayout base_empty;
    @Bind(R.id.rl_msg_tip)
    RelativeLayout rlMsgTip;
    @Bind(R.id.rl_msg_addr)
    LinearLayout rlMsgAddr;
    @Bind(R.id.rl_msg_sincetime)
    LinearLayout rl_msg_sincetime;
    @Bind(R.id.msg_sincetime)
    TextView msg_sincetime;
    @Bind(R.id.rl_msg_time)
    LinearLayout rlMsgTime;
    public static MsgFragment fragment;
    /**
     * Parsed message; stays null when there is no network or no extra, which the two phone
     * handlers check before dialing.
     */
    PrinterBean printerBean;
    @Bind(R.id.msg_recly_view)
    XRecyclerView mRecyclerView;
    /**
     * initData replaces this list with the parsed order items; the adapter receives a separately
     * parsed list, not this one.
     */
    private List<PrinterBean.OrderItemsBean> mDatas = new ArrayList<>();
    /**
     * Created only in initData; before that it is null, and initView passes it to setAdapter as it
     * stands.
     */
    private MsgAdapter mAdapter;
    @Bind(R.id.msg_package)
    TextView msg_package;
    @Bind(R.id.msglab_totalamount)
    TextView msglab_totalamount;
    @Bind(R.id.ll_msg_remark)
    LinearLayout ll_msg_remark;
    @Bind(R.id.msg_daynum)
    TextView msgDaynum;
    @Bind(R.id.msg_roomnum)
    TextView msgRoomnum;
    @Bind(R.id.msg_checktime)
    TextView msgChecktime;
    @Bind(R.id.msg_checkouttime)
    TextView msgCheckouttime;
    @Bind(R.id.ll_msgbook)
    LinearLayout llMsgbook;
    @Bind(R.id.msg_projiect)
    TextView msgProjiect;
    @Bind(R.id.msg_projietname)
    TextView msgProjietname;
    @Bind(R.id.ll_msg_notice)
    LinearLayout llMsgNotice;
    @Bind(R.id.ll_msg_order)
    LinearLayout llMsgOrder;
    @Bind(R.id.llmsg_ordertype)
    LinearLayout llmsg_ordertype;

    @Bind(R.id.msgnotice_creatime)
    TextView msgnoticeCreatime;

    @Bind(R.id.msgnotice_status)
    TextView msgnoticeStatus;

    @Bind(R.id.msgnotice_person)
    TextView msgnoticePerson;

    @Bind(R.id.msgnotice_appointime)
    TextView msgnoticeAppointime;

    @Bind(R.id.msgnotice_callphone)
    TextView msgnoticeCallphone;

    @Bind(R.id.msgnotice_btn)
    Button msgnoticeBtn;
    /**
     * Created in initView against the hosting activity; every dialog-opening handler calls setView
     * on it.
     */
    DialogCommon dialogCommon;
    @Bind(R.id.msgnotice_remark)
    TextView msgnotice_remark;
    /**
     * Display code from initData, -1 until a message matches; showViewMsg and the click handlers
     * branch on it, and -1 matches no branch in msg_btn1 or msg_btn2.
     */
    int type = -1;
    /**
     * Written only by msg_btn3; the other handlers declare locals with the same names that hide
     * these fields.
     */
    String shop_id, store_id, trade_id;


    @Override
    protected int getLayoutResource() {
        // Layout inflated for this fragment; it must contain every id named in the @Bind
        // annotations, since each binding is required.
        return R.layout.frag_msg;
    }


    /**
     * The arguments Bundle stays empty; the message itself comes from the hosting activity's
     * intent in initData, not from fragment arguments.
     */
    public static MsgFragment newInstance() {
        Bundle args = new Bundle();
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // getActivity must be non-null here, so this only works while the fragment is attached;
        // setOnResume re-runs this line, replacing the dialog helper.
        dialogCommon = new DialogCommon(getActivity());
        XRecyclerViewHelper.init().setLinearLayout(mContext, mRecyclerView);
        // Both pull-refresh and load-more are turned off, so the list only shows the items handed
        // to the adapter at parse time.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        // mAdapter is whatever initData last built, or null before the first parse; initData sets
        // the adapter again itself once it has one.
        mRecyclerView.setAdapter(mAdapter);
        // The order container starts visible; only showViewMsg code 10 hides it.
        llMsgOrder.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Without a network only a toast is shown: nothing is parsed, printerBean stays null and
        // type stays -1.
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, getString(R.string.toast_nonetwork));
        } else {
            // The message arrives as a JSON string under the key "extra" on the activity's own
            // intent, so it must be set before this fragment loads data.
            String data = getActivity().getIntent().getStringExtra("extra");
            base_loading.setVisibility(View.VISIBLE);
            base_loading.setVisibility(View.GONE);
            // A missing extra leaves the layout untouched and type at -1.
            if (data != null) {
                System.out.println("data==" + data);
                base_empty.setVisibility(View.GONE);
                Gson gson = new Gson();
                // Gson fills PrinterBean from the JSON field names. Malformed JSON throws
                // JsonSyntaxException out of initData, and a JSON null literal yields a null bean
                // that fails on the next line.
                printerBean = gson.fromJson(data, PrinterBean.class);
                mDatas = printerBean.getOrder_items();
                // The trade id is stored under "trade_id" because every dialog handler reads it
                // back from preferences rather than from printerBean.
                SPreTool.getInstance().putValue(getActivity(), "trade_id", printerBean.getTrade_id());
                // The adapter is made here, over the same items read as the adapter's row type.
                mAdapter = new MsgAdapter(getActivity(), gson.fromJson(data, GoodsMsgBean.DataBean.class).getOrder_items());
                mRecyclerView.setAdapter(mAdapter);

                // Order types "1" to "5" pair with status "1" or "8" to give code 2 × (type − 1),
                // plus 1 for status "8"; for order type "3" with status "8" that is 2 × 2 + 1 = 5.
                // Any other status for those types, or any type other than "1" to "6", leaves type
                // at -1 and shows nothing.
                if ("1".equals(printerBean.getOrder_type())) {
                    if ("1".equals(printerBean.getTrade_status())) {
                        // showViewMsg receives the code as an argument, so assigning the type
                        // field after the call is enough for the click handlers.
                        showViewMsg(0, printerBean);
                        type = 0;
                    } else if ("8".equals(printerBean.getTrade_status())) {
                        showViewMsg(1, printerBean);
                        type = 1;
                    }
                } else if ("2".equals(printerBean.getOrder_type())) {
                    if ("1".equals(printerBean.getTrade_status())) {

                        showViewMsg(2, printerBean);
                        type = 2;
                    } else if ("8".equals(printerBean.getTrade_status())) {
                        showViewMsg(3, printerBean);
                        type = 3;
                    }
                } else if ("3".equals(printerBean.getOrder_type())) {

                    if ("1".equals(printerBean.getTrade_status())) {
                        showViewMsg(4, printerBean);
                        type = 4;
                    } else if ("8".equals(printerBean.getTrade_status())) {
                        showViewMsg(5, printerBean);
                        type = 5;
                    }
                } else if ("4".equals(printerBean.getOrder_type())) {

                    if ("1".equals(printerBean.getTrade_status())) {
                        showViewMsg(6, printerBean);
                        type = 6;
                    } else if ("8".equals(printerBean.getTrade_status())) {
                        showViewMsg(7, printerBean);
                        type = 7;
                    }
                } else if ("5".equals(printerBean.getOrder_type())) {

                    if ("1".equals(printerBean.getTrade_status())) {
                        showViewMsg(8, printerBean);
                        type = 8;
                    } else if ("8".equals(printerBean.getTrade_status())) {
                        showViewMsg(9, printerBean);
                        type = 9;
                    }
                } else if ("6".equals(printerBean.getOrder_type())) {
                    // Order type "6" ignores trade status and always becomes notice code 10.
                    showViewMsg(10, printerBean);
                    type = 10;
                }


            }
        }
    }

    /**
     * The parameter type hides the field of the same name. Branches only make views visible and
     * set text; apart from hiding llMsgOrder in code 10 nothing is set back to gone, so a second
     * call with another code leaves the first call's rows showing.
     */
    public void showViewMsg(int type, PrinterBean bean) {
        switch (type) {
            // Codes 0 and 1 show the item list, remark row and order-type row with the common
            // order fields. They differ only in the button labels: reject and accept now for 0,
            // reject refund and confirm refund for 1.
            case 0:
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_msg_remark.setVisibility(View.VISIBLE);
                msgBtn1.setVisibility(View.VISIBLE);
                llmsg_ordertype.setVisibility(View.VISIBLE);
                msgOrderno.setText(bean.getOrder_sn());
                msgStatus.setText(bean.getTrade_status_literal());
                msgCreatime.setText(bean.getCreate_time());
                msg_ordertype.setText(bean.getOrder_type_literal());
                // Amounts are prefixed with the yuan sign by string concatenation, so a null fee
                // shows as "¥null".
                msgTotalamount.setText("¥" + bean.getTotal_fee());
                msgPaid.setText("¥" + bean.getPayment());
                // Buyer nickname and mobile share one row separated by two tabs;
                // msgnotice_callphone dials this same mobile.
                msgPerson.setText(bean.getNickname() + "\t\t" + bean.getMobile());
                msgRemark.setText(bean.getBuyer_msg());
                msgBtn1.setText("拒单");
                msgBtn2.setText("立即接单");
                break;

            case 1:
                msgBtn1.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_msg_remark.setVisibility(View.VISIBLE);
                llmsg_ordertype.setVisibility(View.VISIBLE);
                msgOrderno.setText(bean.getOrder_sn());
                msgStatus.setText(bean.getTrade_status_literal());
                msgCreatime.setText(bean.getCreate_time());
                msg_ordertype.setText(bean.getOrder_type_literal());
                msgTotalamount.setText("¥" + bean.getTotal_fee());
                msgPaid.setText("¥" + bean.getPayment());
                msgPerson.setText(bean.getNickname() + "\t\t" + bean.getMobile());
                msgRemark.setText(bean.getBuyer_msg());
                msgBtn1.setText("拒绝退款");
                msgBtn2.setText("确认退款");
                break;
            // Codes 2 and 3 add the tip row filled from the post fee, plus the address and
            // delivery-time rows, on top of the fields that codes 0 and 1 show.
            case 2:
                msgBtn1.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_msg_remark.setVisibility(View.VISIBLE);
                llmsg_ordertype.setVisibility(View.VISIBLE);
                rlMsgTip.setVisibility(View.VISIBLE);
                rlMsgAddr.setVisibility(View.VISIBLE);
                rlMsgTime.setVisibility(View.VISIBLE);
                msgOrderno.setText(bean.getOrder_sn());
                msgStatus.setText(bean.getTrade_status_literal());
                msgCreatime.setText(bean.getCreate_time());
                msg_ordertype.setText(bean.getOrder_type_literal());
                msgTotalamount.setText("¥" + bean.getTotal_fee());
                msgTip.setText("¥" + bean.getPost_fee());
                msgPaid.setText("¥" + bean.getPayment());
                msgPerson.setText(bean.getNickname() + "\t\t" + bean.getMobile());
                msgRemark.setText(bean.getBuyer_msg());
                msgAddress.setText(bean.getDelivery_address());
                msgDeliverytime.setText(bean.getDelivery_time());
                msgBtn1.setText("拒单");
                msgBtn2.setText("立即接单");
                break;

            case 3:
                msgBtn1.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_msg_remark.setVisibility(View.VISIBLE);
                rlMsgTip.setVisibility(View.VISIBLE);
                rlMsgAddr.setVisibility(View.VISIBLE);
                rlMsgTime.setVisibility(View.VISIBLE);
                llmsg_ordertype.setVisibility(View.VISIBLE);
                msgOrderno.setText(bean.getOrder_sn());
                msgStatus.setText(bean.getTrade_status_literal());
                msgCreatime.setText(bean.getCreate_time());
                msg_ordertype.setText(bean.getOrder_type_literal());
                msgTotalamount.setText("¥" + bean.getTotal_fee());
                msgTip.setText("¥" + bean.getPost_fee());
                msgPaid.setText("¥" + bean.getPayment());
                msgPerson.setText(bean.getNickname() + "\t\t" + bean.getMobile());
                msgRemark.setText(bean.getBuyer_msg());
                msgAddress.setText(bean.getDelivery_address());
                msgDeliverytime.setText(bean.getDelivery_time());
                msgBtn1.setText("拒绝退款");
                msgBtn2.setText("确认退款");
                break;
            // Codes 4 and 5 show a sincetime row filled from the delivery time instead of the
            // address and time rows, and no tip row.
            case 4:
                msgBtn1.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                rl_msg_sincetime.setVisibility(View.VISIBLE);
                ll_msg_remark.setVisibility(View.VISIBLE);
                llmsg_ordertype.setVisibility(View.VISIBLE);
                msgOrderno.setText(bean.getOrder_sn());
                msgStatus.setText(bean.getTrade_status_literal());
                msgCreatime.setText(bean.getCreate_time());
                msg_ordertype.setText(bean.getOrder_type_literal());
                msgTotalamount.setText("¥" + bean.getTotal_fee());
                msgPaid.setText("¥" + bean.getPayment());
                msgPerson.setText(bean.getNickname() + "\t\t" + bean.getMobile());
                msgRemark.setText(bean.getBuyer_msg());
                msg_sincetime.setText(bean.getDelivery_time());
                msgBtn1.setText("拒单");
                msgBtn2.setText("立即接单");
                break;

            case 5:
                msgBtn1.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                rl_msg_sincetime.setVisibility(View.VISIBLE);
                ll_msg_remark.setVisibility(View.VISIBLE);
                llmsg_ordertype.setVisibility(View.VISIBLE);
                msgOrderno.setText(bean.getOrder_sn());
                msgStatus.setText(bean.getTrade_status_literal());
                msgCreatime.setText(bean.getCreate_time());
                msg_ordertype.setText(bean.getOrder_type_literal());
                msgTotalamount.setText("¥" + bean.getTotal_fee());
                msgPaid.setText("¥" + bean.getPayment());
                msgPerson.setText(bean.getNickname() + "\t\t" + bean.getMobile());
                msgRemark.setText(bean.getBuyer_msg());
                msg_sincetime.setText(bean.getDelivery_time());
                msgBtn1.setText("拒绝退款");
                msgBtn2.setText("确认退款");
                break;

            // Code 6 shows the combo name in the package row and writes the raw total fee, without
            // the yuan sign, into the total-amount label. It does not touch msgBtn1's visibility
            // or text, and msgBtn2 becomes the confirm write-off button.
            case 6:
                msg_package.setVisibility(View.VISIBLE);
                msg_package.setText(bean.getCombo_name());
                msglab_totalamount.setText(bean.getTotal_fee());
                msgOrderno.setText(bean.getOrder_sn());
                msgStatus.setText(bean.getTrade_status_literal());
                msgCreatime.setText(bean.getCreate_time());
                msg_ordertype.setText(bean.getTrade_status_literal());
                msgTotalamount.setText("¥" + bean.getTotal_fee());
                msgPaid.setText("¥" + bean.getPayment());
                msgPerson.setText(bean.getNickname() + "\t\t" + bean.getMobile());
                msgRemark.setText(bean.getBuyer_msg());
                msgBtn2.setText("确认核销");
                break;

            case 7:
                msgBtn1.setVisibility(View.VISIBLE);
                msg_package.setVisibility(View.VISIBLE);
                msg_package.setText(bean.getCombo_name());
                msglab_totalamount.setText(bean.getTotal_fee());
                msgOrderno.setText(bean.getOrder_sn());
                msgStatus.setText(bean.getTrade_status_literal());
                msgCreatime.setText(bean.getCreate_time());
                msg_ordertype.setText(bean.getTrade_status_literal());
                msgTotalamount.setText("¥" + bean.getTotal_fee());
                msgPaid.setText("¥" + bean.getPayment());
                msgPerson.setText(bean.getNickname() + "\t\t" + bean.getMobile());
                msgRemark.setText(bean.getBuyer_msg());
                msgBtn1.setText("拒绝退款");
                msgBtn2.setText("确认退款");
                break;

            // Codes 8 and 9 reveal the booking block: day and room counts prefixed with "x" and
            // the check-in and check-out dates. They also change the label to booking total and
            // put the combo name in the order-type row.
            case 8:
                msgBtn1.setVisibility(View.VISIBLE);
                msglab_totalamount.setText("预订总额");
                llMsgbook.setVisibility(View.VISIBLE);
                msgDaynum.setText("x" + bean.getDay_num());
                msgRoomnum.setText("x" + bean.getRoom_num());
                msgChecktime.setText(bean.getCheckin_date());//预订入住时间
                msgCheckouttime.setText(bean.getCheckout_date());

                msgOrderno.setText(bean.getOrder_sn());
                msgStatus.setText(bean.getTrade_status_literal());
                msgCreatime.setText(bean.getCreate_time());
                msg_ordertype.setText(bean.getCombo_name());
                msgTotalamount.setText("¥" + bean.getTotal_fee());
                msgPaid.setText("¥" + bean.getPayment());
                msgPerson.setText(bean.getNickname() + "\t\t" + bean.getMobile());
                msgRemark.setText(bean.getBuyer_msg());
                msgBtn1.setText("拒单");
                msgBtn2.setText("立即接单");
                break;

            case 9:
                msgBtn1.setVisibility(View.VISIBLE);
                msglab_totalamount.setText("预订总额");
                llMsgbook.setVisibility(View.VISIBLE);
                msgDaynum.setText("x" + bean.getDay_num());
                msgRoomnum.setText("x" + bean.getRoom_num());
                msgChecktime.setText(bean.getCheckin_date());
                msgCheckouttime.setText(bean.getCheckout_date());

                msgOrderno.setText(bean.getOrder_sn());
                msgStatus.setText(bean.getTrade_status_literal());
                msgCreatime.setText(bean.getCreate_time());
                msg_ordertype.setText(bean.getCombo_name());
                msgTotalamount.setText("¥" + bean.getTotal_fee());
                msgPaid.setText(bean.getPayment());
                msgPerson.setText(bean.getNickname() + "\t\t" + bean.getMobile());
                msgRemark.setText(bean.getBuyer_msg());
                msgBtn1.setText("拒绝退款");
                msgBtn2.setText("确认退款");
                break;

            // Code 10 swaps the order container for the notice container and fills the notice
            // subject, status, buyer, creation time, booking time and remark; msg_btn2 with this
            // code only shows base_empty.
            case 10:
                llMsgOrder.setVisibility(View.GONE);
                llMsgNotice.setVisibility(View.VISIBLE);
                msgProjiect.setText(bean.getSubject_name());

                msgProjietname.setText("张三");
                msgnoticeStatus.setText(bean.getTrade_status_literal());
                msgnoticePerson.setText(bean.getNickname() + "\t\t" + bean.getMobile());
                msgnoticeCreatime.setText(bean.getCreate_time());
                msgnoticeAppointime.setText(bean.getBook_time());
                msgnotice_remark.setText(bean.getBuyer_msg());
                break;

            // Codes outside 0 to 10, including -1, change nothing.
            default:
                break;
        }
    }

    /**
     * The first argument 1 selects the reject-side dialog. The second argument is 2 for the new
     * order codes 0, 2, 4, 6 and 8, and 3 for the refund codes 1, 3, 5, 7 and 9. The last argument
     * is always 10. Codes 10 and -1 open nothing.
     */
    @OnClick(R.id.msg_btn1)
    void msg_btn1() {
        // The ids come from preferences under the keys shop_id, store_id and trade_id; only
        // trade_id is put by this class, in initData, and these locals hide the fields of the same
        // names.
        String shop_id = SPreTool.getInstance().getStringValue(getActivity(), "shop_id");
        String store_id = SPreTool.getInstance().getStringValue(getActivity(), "store_id");
        String trade_id = SPreTool.getInstance().getStringValue(getActivity(), "trade_id");//第二个参数是key
        if (type == 0) {
            dialogCommon.setView(1, 2, shop_id, store_id, trade_id, 10);
        } else if (1 == type) {
            dialogCommon.setView(1, 3, shop_id, store_id, trade_id, 10);
        } else if (2 == type) {
            dialogCommon.setView(1, 2, shop_id, store_id, trade_id, 10);
        } else if (3 == type) {
            dialogCommon.setView(1, 3, shop_id, store_id, trade_id, 10);
        } else if (4 == type) {
            dialogCommon.setView(1, 2, shop_id, store_id, trade_id, 10);
        } else if (5 == type) {
            dialogCommon.setView(1, 3, shop_id, store_id, trade_id, 10);
        } else if (6 == type) {
            dialogCommon.setView(1, 2, shop_id, store_id, trade_id, 10);
        } else if (7 == type) {
            dialogCommon.setView(1, 3, shop_id, store_id, trade_id, 10);
        } else if (8 == type) {
            dialogCommon.setView(1, 2, shop_id, store_id, trade_id, 10);
        } else if (9 == type) {
            dialogCommon.setView(1, 3, shop_id, store_id, trade_id, 10);
        }
    }

    /**
     * Codes 0, 2, 4 and 8 open (2, 1). Codes 1, 3, 5, 7 and 9 open (2, 4). Code 6, the write-off,
     * opens (2, 6). Code 10 opens no dialog and shows the empty view instead.
     */
    @OnClick(R.id.msg_btn2)
    void msg_btn2() {
        String shop_id = SPreTool.getInstance().getStringValue(getActivity(), "shop_id");
        String store_id = SPreTool.getInstance().getStringValue(getActivity(), "store_id");
        String trade_id = SPreTool.getInstance().getStringValue(getActivity(), "trade_id");
        if (type == 0) {
            dialogCommon.setView(2, 1, shop_id, store_id, trade_id, 10);
        } else if (1 == type) {
            dialogCommon.setView(2, 4, shop_id, store_id, trade_id, 10);
        } else if (2 == type) {
            dialogCommon.setView(2, 1, shop_id, store_id, trade_id, 10);
        } else if (3 == type) {
            dialogCommon.setView(2, 4, shop_id, store_id, trade_id, 10);
        } else if (4 == type) {
            dialogCommon.setView(2, 1, shop_id, store_id, trade_id, 10);
        } else if (5 == type) {
            dialogCommon.setView(2, 4, shop_id, store_id, trade_id, 10);
        } else if (6 == type) {
            dialogCommon.setView(2, 6, shop_id, store_id, trade_id, 10);
        } else if (7 == type) {
            dialogCommon.setView(2, 4, shop_id, store_id, trade_id, 10);
        } else if (8 == type) {
            dialogCommon.setView(2, 1, shop_id, store_id, trade_id, 10);
        } else if (9 == type) {
            dialogCommon.setView(2, 4, shop_id, store_id, trade_id, 10);
        } else if (10 == type) {
            base_empty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens dialog (2, 2) without checking type or printerBean, so it runs even when no message
     * was parsed, with whatever ids the preferences hold.
     */
    @OnClick(R.id.msgnotice_btn)
    void msgnotice_btn() {
        String shop_id = SPreTool.getInstance().getStringValue(getActivity(), "shop_id");
        String store_id = SPreTool.getInstance().getStringValue(getActivity(), "store_id");
        String trade_id = SPreTool.getInstance().getStringValue(getActivity(), "trade_id");
        dialogCommon.setView(2, 2, shop_id, store_id, trade_id, 10);
    }

    /**
     * This handler fills the instance fields shop_id, store_id and trade_id from the same
     * preference values that the other handlers read.
     */
    @OnClick(R.id.msg_btn3)
    void msg_btn3() {
        shop_id = SPreTool.getInstance().getStringValue(getActivity(), "shop_id");
        store_id = SPreTool.getInstance().getStringValue(getActivity(), "store_id");
        trade_id = SPreTool.getInstance().getStringValue(getActivity(), "trade_id");
        // Passes first argument 3 and second argument 20 regardless of type; like every handler
        // here it passes 10 as the last argument.
        dialogCommon.setView(3, 20, shop_id, store_id, trade_id, 10);
    }

    @OnClick(R.id.msgnotice_callphone)
    void msgnotice_callphone() {
        // Without a parsed message (no network or no extra) there is no number to dial.
        if (printerBean == null) return;
        // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
        // permission. The number is the mobile shown in the person row.
        Intent myIntentDial = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + printerBean.getMobile()));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task; startActivity throws
        // ActivityNotFoundException on a device with no app handling the dial action.
        myIntentDial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myIntentDial);
    }

    @OnClick(R.id.msg_callphone)
    void msg_callphone() {
        // Same guard and dial flow as msgnotice_callphone, but the number is the consignee mobile
        // from the bean, not the buyer mobile shown in msgPerson.
        if (printerBean == null) return;
        Intent myIntentDial = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + printerBean.getConsignee_mobile()));
        myIntentDial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myIntentDial);
    }


    /**
     * Only re-runs initView: it creates a fresh DialogCommon, re-attaches the current adapter and
     * makes the order container visible again. type and all texts keep their values, so after code
     * 10 the order container shows beside the notice one.
     */
    public void setOnResume() {
        initView();
    }
}
