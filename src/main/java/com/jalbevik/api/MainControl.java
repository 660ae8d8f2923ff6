/*
 * Builds signed form POST requests to the server's endpoints and sends them through OkHttpUtils,
 * handing each reply to the caller's StringCallback. Every request method follows the same path:
 * check connectivity with Confirm.isNetwork, gather its fields in a HashMap, add app_id and a
 * seconds timestamp t, compute sign with MD5Utils.getSignature from the map plus t and its last
 * five digits, then put sign and post. Many methods hand these steps to getGinHandle, which also
 * fills shop_id and store_id from SPreTool. The rest repeat the steps inline with ids passed in by
 * the caller. All methods, static ones included, read the static mContext, so a MainControl must
 * have been built with a non-null context before any call.
 */
package com.jalbevik.api;

import android.content.Context;
import android.util.Log;

import com.jalbevik.utils.Confirm;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.MD5Utils;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-instance state, since each instance method reads only the static context and static
 * helpers, so any two instances behave the same.
 */
public class MainControl {

    /**
     * Shared by all instances and by the static methods. Each constructor call with a non-null
     * context replaces it for every caller, and until the first such call it stays null.
     */
    public static Context mContext;

    /**
     * Constructing an instance is what sets the shared context, so creating one before any request
     * matters even if the instance itself is discarded.
     */
    public MainControl(Context context) {
        // A list page that a rebuild removed builds its adapter with a null context when a late
        // reply arrives; that must not clear the shared context.
        if (context != null) {
            mContext = context;
        }
    }

    /**
     * Takes epoch milliseconds as a decimal string and keeps its first ten characters, which for a
     * 13-digit millisecond value is the whole-seconds count: 1234567890123 gives "1234567890".
     * Callers then cut its last five characters, so "1234567890" yields t_sub "67890".
     */
    public static String time() {
        return String.valueOf(new Date().getTime()).substring(0, 10);
    }

    /**
     * 公共签名请求，自动带上门店、店铺参数
     */
    public static void getGinHandle(String url, HashMap<String, String> sinmap, StringCallback
            callBack) {
        // Defaults are put first and sinmap is merged over them with putAll, so a caller key such
        // as shop_id or t replaces the default value. The merged map is signed as a whole, so
        // every caller field is covered by sign.
        HashMap<String, String> map = new HashMap<>();
        String t = time();
        String sign = "";
        // The last five characters of t form the second signing input, e.g. t "1234567890" gives
        // "67890".
        String t_sub = t.substring(t.length() - 5, t.length());
        // Reads the shop and store ids saved in SPreTool under these keys through the static
        // context. What comes back when nothing is stored depends on SPreTool.
        String shop_id = SPreTool.getInstance().getStringValue(mContext, "shop_id");//门店id
        String store_id = SPreTool.getInstance().getStringValue(mContext, "store_id");//店铺id
        map.put("shop_id", shop_id);
        map.put("store_id", store_id);
        map.put("app_id", AppConfig.app_id);
        map.put("t", t);
        map.putAll(sinmap);
        try {
            // If signing throws IOException, the trace is printed and sign keeps the empty string
            // set above, and the request is still sent with that value.
            sign = MD5Utils.getSignature(map, t, t_sub);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // sign is put only after the signature is computed, so it is never an input to its own
        // computation.
        map.put("sign", sign);

        DebugLogs.e("地址url=" + url);
        PostFormBuilder builder = OkHttpUtils.post();
        // Posts map as form fields to url. The method returns nothing, and the reply or error
        // reaches the caller only through callBack.
        builder.url(url).params(map).build().execute(callBack);

    }

    /**
     * 版本更新
     */
    public void getVersion(StringCallback callBack) {
        // Signs only app_id and t, with no shop or store id, so it does not depend on ids stored
        // in SPreTool. When offline it returns silently and callBack is never invoked.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<>();
            map.put("app_id", AppConfig.app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);

            DebugLogs.e("getVersion=" + AppConfig.getVersion);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.getVersion).params(map).build().execute(callBack);
        }
    }

    /**
     * 登录接口
     */
    public void getLogin(String username, String password, StringCallback callBack) {
        // Signs username, password, app_id and t without any shop or store id. When offline
        // nothing is sent and callBack is never called.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<>();
            map.put("username", username);
            map.put("password", password);
            map.put("app_id", AppConfig.app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);

            DebugLogs.e("url==" + AppConfig.getLogin);
            // Logs the signing inputs except the password, along with the resulting sign, before
            // the request is posted.
            DebugLogs.e("------>==username=" + username + "=app_id=" + AppConfig.app_id + "=t=" + t + "=sign=" + sign);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.getLogin).params(map).build().execute(callBack);
        }
    }

    /**
     * 首页数据
     */
    public void getIndex(StringCallback callBack) {
        // When offline, this and the other methods with this branch show an error toast and return
        // without invoking callBack. When online, the empty map lets getGinHandle send only the
        // shop, store, app and time fields plus sign.
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, "网络异常，请重试!");
        } else {
            HashMap<String, String> map = new HashMap<>();
            getGinHandle(AppConfig.getIndex, map, callBack);

        }
    }

    /**
     * 扫描二维码
     */
    public void getScan(String code, StringCallback callBack) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, "网络异常，请重试!");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // code is the only caller field and is signed together with the defaults that
            // getGinHandle adds.
            map.put("code", code);
            getGinHandle(AppConfig.getScan, map, callBack);

        }
    }

    /**
     * 点货
     */
    public void getPickAssort(String code, String param, StringCallback callBack) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, "网络异常，请重试!");
        } else {
            // Repeats getGinHandle's steps inline. The difference is that param is added after
            // signing, which getGinHandle cannot do because it signs everything it is given.
            HashMap<String, String> map = new HashMap<>();
            String t = time();
            String sign = "";
            String t_sub = t.substring(t.length() - 5, t.length());
            String shop_id = SPreTool.getInstance().getStringValue(mContext, "shop_id");//门店id
            String store_id = SPreTool.getInstance().getStringValue(mContext, "store_id");//店铺id
            map.put("code", code);
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("app_id", AppConfig.app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);
            // param goes in after sign is computed, so the server receives it outside the
            // signature while code, shop_id, store_id, app_id and t are covered.
            map.put("param", param);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.getPickAssort).params(map).build().execute(callBack);

        }
    }

    /**
     * 核销
     */
    public void getUseQrcode(String code, StringCallback callBack) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, "网络异常，请重试!");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("code", code);
            // Sends code alone through getGinHandle, so it is signed with the stored shop and
            // store ids.
            getGinHandle(AppConfig.getUseQrcode, map, callBack);

        }
    }

    /**
     * 核销 点核销拿到item_id,再请求此接口
     */
    public void getOrderlists(String code, StringCallback callBack) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, "网络异常，请重试!");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("code", code);
            // Sends the same single code field as getUseQrcode but to the getOrderlists endpoint.
            getGinHandle(AppConfig.getOrderlists, map, callBack);

        }
    }

    /**
     * 收银台
     */
    public void getPayindex(StringCallback callBack) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, "网络异常，请重试!");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The empty map means the request carries only the defaults from getGinHandle.
            getGinHandle(AppConfig.getPayIndex, map, callBack);
        }
    }

    /**
     * 显示当中详情接口
     */
    public void getWorkPlatformitemList(String desk_id, StringCallback callBack) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, "网络异常，请重试!");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // desk_id is the only caller field and is signed along with the defaults.
            map.put("desk_id", desk_id);
            getGinHandle(AppConfig.getWorkPlatformitemList, map, callBack);
        }
    }

    /**
     * 按分类和搜索词获取商品列表
     */
    public void getWorkPlatgetItemList(String class_id, String key, StringCallback callBack) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, "网络异常，请重试!");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // Built inline like getPickAssort: class_id and the stored ids are signed, but
            // search_value is added after sign, so the search text has no effect on the signature.
            String t = time();
            String sign = "";
            String t_sub = t.substring(t.length() - 5, t.length());
            String shop_id = SPreTool.getInstance().getStringValue(mContext, "shop_id");//门店id
            String store_id = SPreTool.getInstance().getStringValue(mContext, "store_id");//店铺id
            map.put("class_id", class_id);
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("app_id", AppConfig.app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);
            // Put after sign, so changing key never changes the sign sent with the same class_id
            // and timestamp.
            map.put("search_value", key);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.getWorkPlatgetItemList).params(map).build().execute(callBack);
        }
    }

    /**
     * 修改商品加入购买车
     */
    public void getWorkAction(String desk_id, String id, String trade_id, StringCallback callBack) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, "网络异常，请重试!");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // All three ids go through getGinHandle, so each is covered by sign.
            map.put("desk_id", desk_id);
            map.put("id", id);
            map.put("trade_id", trade_id);
            getGinHandle(AppConfig.getWorkAction, map, callBack);
        }
    }


    /**
     * 键盘修改商品价格
     */
    public void getchangePrice(String desk_id, String price, String trade_id, StringCallback callBack) {
        // Logs the arguments before the connectivity check, so this line runs even when nothing is
        // sent.
        DebugLogs.e("价格=='" + desk_id + "=price=" + price + "=trade_id=" + trade_id);
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, "网络异常，请重试!");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("desk_id", desk_id);
            map.put("price", price);
            map.put("trade_id", trade_id);
            // price is passed as the string given, and no format check is made here before it is
            // signed and sent.
            getGinHandle(AppConfig.getchangePrice, map, callBack);

        }
    }

    /**
     * 商品加入购买车
     */
    public void getWorkPlatgetaddCart(String desk_id, String item_id, String num, String sku_id, StringCallback callBack) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, "网络异常，请重试!");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("desk_id", desk_id);
            map.put("item_id", item_id);
            // num and sku_id are sent as the strings given, and no range or format check is made
            // here.
            map.put("num", num);
            map.put("sku_id", sku_id);
            getGinHandle(AppConfig.getWorkPlatgetaddCart, map, callBack);
        }
    }


    /**
     * 支付
     */
    public void getToPay(String price, String code, String type, StringCallback callBack) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, "网络异常，请重试!");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("price", price);
            map.put("code", code);
            map.put("type", type);
            // price, code and type are all signed through getGinHandle together with the stored
            // ids.
            getGinHandle(AppConfig.getToPay, map, callBack);
        }
    }

    /**
     * 获取快捷台
     */
    public void getWorkplatformindex(StringCallback callBack) {
        if (!Confirm.isNetwork(mContext)) {
            ToastUtils.showToast(mContext, "网络异常，请重试!");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // topBar is put before getGinHandle signs the map, so it is part of the signed field
            // set.
            map.put("topBar", "");
            getGinHandle(AppConfig.getWorkplatformindex, map, callBack);
        }
    }


    /**
     * 搜索订单
     */
    public void getSreach(String key, StringCallback callBack) {
        // When offline it returns silently, without a toast. It posts to the same getNewOrders
        // endpoint as getOrderList but sends only key plus the ids stored in SPreTool, with no
        // paging or status fields.
        if (Confirm.isNetwork(mContext)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("key", key);
            getGinHandle(AppConfig.getNewOrders, map, callBack);
        }
    }

    /**
     * 获取 关于我们
     */
    public void getAbout(StringCallback callBack) {
        if (Confirm.isNetwork(mContext)) {
            HashMap<String, String> map = new HashMap<String, String>();
            // The empty map sends only the default fields that getGinHandle adds.
            getGinHandle(AppConfig.getAbout, map, callBack);
        }
    }

    /**
     * 获取 工作台首页数据
     */
    public void getDataIndex(StringCallback callBack) {
        if (Confirm.isNetwork(mContext)) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Same shape as getAbout, differing only in the endpoint.
            getGinHandle(AppConfig.getDataIndex, map, callBack);
        }
    }


    /**
     * 选择桌台
     */
    public void getWorkPlatformdeskList(String desk_type_id, StringCallback callBack) {
        if (Confirm.isNetwork(mContext)) {
            HashMap<String, String> map = new HashMap<String, String>();
            // desk_type_id is signed with the stored shop and store ids.
            map.put("desk_type_id", desk_type_id);
            getGinHandle(AppConfig.getWorkPlatformdeskList, map, callBack);
        }
    }

    /**
     * 获取桌台订单
     */
    public void getDeskOrderIndex(String desk_id, StringCallback callBack) {

        if (Confirm.isNetwork(mContext)) {
            HashMap<String, String> map = new HashMap<String, String>();
            // desk_id is signed with the stored ids. When offline, callBack is never called.
            map.put("desk_id", desk_id);
            getGinHandle(AppConfig.getDeskOrderIndex, map, callBack);
        }
    }

    /**
     * 获取订单列表
     */
    public void getOrderList(String key, String shop_id, String store_id, String trade_type, String trade_status, String page, StringCallback callBack) {
        // Here shop_id and store_id come from the arguments rather than SPreTool, and page is sent
        // under the key p. All fields, key included, are signed.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("key", key);
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("trade_type", trade_type);
            map.put("trade_status", trade_status);
            map.put("p", page);
            map.put("app_id", AppConfig.app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.getNewOrders).params(map).build().execute(callBack);

        }
    }

    /**
     * 打印订单
     */
    public void getPrint(String shop_id, String store_id, String trade_id, String isMorePrint, StringCallback callBack) {
        // isMorePrint is put before signing, so it is covered by sign along with the ids and
        // trade_id.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("trade_id", trade_id);
            map.put("app_id", AppConfig.app_id);
            map.put("isMorePrint", isMorePrint);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);
            DebugLogs.e("getPrint==" + AppConfig.getPrint);

            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.getPrint).params(map).build().execute(callBack);
        }
    }

    public void getOrderType(int type, String shop_id, String store_id, String trade_id, StringCallback
            callBack) {
        // Signs the same four fields whatever type is, then type picks the endpoint: 1 getJiedan,
        // 2 getJudan, 3 getJujuetuikuan, 4 getQuerentuikuan, 5 getOrderComplete, 6 getConfirm. Any
        // other value builds and signs the map but sends nothing, and callBack is never called.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("trade_id", trade_id);
            map.put("app_id", AppConfig.app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);

            // Logs the requested type so the chosen branch can be traced in the debug log.
            DebugLogs.e("AppConte==请求类型=" + type);
            if (1 == type) {//接单
                PostFormBuilder builder = OkHttpUtils.post();
                builder.url(AppConfig.getJiedan).params(map).build().execute(callBack);
            } else if (2 == type) {//拒绝
                OkHttpUtils.post().url(AppConfig.getJudan).params(map).build().execute(callBack);
            } else if (3 == type) {//拒绝退款
                OkHttpUtils.post().url(AppConfig.getJujuetuikuan).params(map).build()
                        .execute(callBack);
            } else if (4 == type) {//确认退款
                OkHttpUtils.post().url(AppConfig.getQuerentuikuan).params(map).build().execute
                        (callBack);
            } else if (5 == type) {//完成
                OkHttpUtils.post().url(AppConfig.getOrderComplete).params(map).build()
                        .execute(callBack);
            } else if (6 == type) {//确认订单
                OkHttpUtils.post().url(AppConfig.getConfirm).params(map).build()
                        .execute(callBack);
            }
        }
    }

    public void getMsgType(int type, String shop_id, String store_id, String trade_id, StringCallback
            callBack) {
        // Uses the same signed fields and type-to-endpoint mapping as getOrderType for 1 to 5. It
        // has no branch for 6, so type 6 here sends nothing and callBack is never called.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("trade_id", trade_id);
            map.put("app_id", AppConfig.app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);

            if (1 == type) {//接单
                PostFormBuilder builder = OkHttpUtils.post();
                builder.url(AppConfig.getJiedan).params(map).build().execute(callBack);
            } else if (2 == type) {//拒绝
                OkHttpUtils.post().url(AppConfig.getJudan).params(map).build().execute(callBack);
            } else if (3 == type) {//拒绝退款
                OkHttpUtils.post().url(AppConfig.getJujuetuikuan).params(map).build()
                        .execute(callBack);
            } else if (4 == type) {//确认退款
                OkHttpUtils.post().url(AppConfig.getQuerentuikuan).params(map).build().execute
                        (callBack);
            } else if (5 == type) {//完成
                OkHttpUtils.post().url(AppConfig.getOrderComplete).params(map).build()
                        .execute(callBack);
            }
        }
    }

    /**
     * 设置接单新订单
     */
    public void getSettings_order(String shop_id, String store_id, String field_name, String
            field_value, String over_time, String action, StringCallback callBack) {
        // over_time is always put, even when action does not ask to save, and is signed with the
        // other fields.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("field_name", field_name);
            map.put("field_value", field_value);
            map.put("over_time", over_time);
            // action is added as save only when the argument is the string "1". Any other value,
            // null included, leaves the key out, and the signature then covers one field fewer.
            if ("1".equals(action)) {
                map.put("action", "save");
            }
            map.put("app_id", AppConfig.app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.getSettings_order).params(map).build().execute(callBack);
        }
    }

    /**
     * 设置配送
     */
    public void getSettings_delivery(String shop_id, String store_id, String field_name, String field_value, String
            action, StringCallback callBack) {
        // Follows the same rules as getSettings_order, including the save rule for action "1", but
        // has no over_time field.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("field_name", field_name);
            map.put("field_value", field_value);
            if ("1".equals(action)) {
                map.put("action", "save");
            }
            map.put("app_id", AppConfig.app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.getSettings_delivery).params(map).build().execute(callBack);
        }
    }

    /**
     * 获取 操作记录
     */
    public void getHandleList(StringCallback callBack) {
        if (Confirm.isNetwork(mContext)) {
            HashMap<String, String> map = new HashMap<String, String>();
            // The empty map sends only the defaults that getGinHandle adds. When offline it
            // returns silently.
            getGinHandle(AppConfig.getHandleList, map, callBack);
        }

    }

    /**
     * 券码核销
     */
    public void getValidateCode(String shop_id, String store_id, String code, StringCallback callBack) {
        // shop_id and store_id come from the arguments rather than SPreTool. code, app_id and t
        // are signed with them.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("code", code);
            map.put("app_id", AppConfig.app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);
            DebugLogs.e("地址==" + AppConfig.getValidateCode);
            // Writes the request fields and the resulting sign to the debug log through DebugLogs
            // before sending.
            DebugLogs.e("------>===shop_id=" + shop_id + "=store_id=" + store_id + "code==" + code + AppConfig.app_id + "=t=" + t + "=sign=" + sign);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.getValidateCode).params(map).build().execute(callBack);
        }
    }


    /**
     * 支付成功
     */
    public void getPaySuccess(String pay_type, String buyer_msg, String shop_id, String store_id, String trade_id, StringCallback callBack) {

        // buyer_msg is put before signing, so its text is part of the signed fields along with
        // pay_type and the ids.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("pay_type", pay_type);
            map.put("buyer_msg", buyer_msg);
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("trade_id", trade_id);
            map.put("app_id", AppConfig.app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.getPaySuccess).params(map).build().execute(callBack);

        }
    }
    /**
     * 获取订单商品
     */
    public void getTradeGoods(String shop_id, String store_id, String trade_id, StringCallback callBack) {

        // Signs trade_id with the passed shop and store ids. When offline nothing is sent.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("trade_id", trade_id);
            map.put("app_id", AppConfig.app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.getTradeGoods).params(map).build().execute(callBack);

        }
    }

    /**
     * 商品退菜
     */
    public void getRetreatFood(String shop_id, String store_id, String trade_id, String retreat_food_str, StringCallback callBack) {

        // retreat_food_str is put before signing, unlike the param fields in getPickAssort and
        // get_addJiu, so it is covered by sign.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("retreat_food_str", retreat_food_str);
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("trade_id", trade_id);
            map.put("app_id", AppConfig.app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.getRetreatFood).params(map).build().execute(callBack);

        }
    }

    /**
     * 预约到店确认
     */
    public void getArrival(String subject_book_id, String shop_id, String store_id, StringCallback callBack) {

        // Posts to the getSetArrival endpoint. subject_book_id is signed together with the ids.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("subject_book_id", subject_book_id);
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("app_id", AppConfig.app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.getSetArrival).params(map).build().execute(callBack);

        }
    }
    /**
     * 显示存酒页面
     */
    public static void get_saveJiu(String item_title, String shop_id, String store_id,
                                   StringCallback callBack) {

        // This method is static, yet it still reads mContext for the connectivity check, so it
        // depends on an earlier MainControl construction. The shop and store ids come from the
        // arguments.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("item_title", item_title);
            map.put("app_id",AppConfig. app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.get_saveJiu).params(map).build().execute(callBack);

        }
    }

    public static void get_addJiu(String shop_id, String store_id, String item_id,
                                  String mini_app_id, String save_num, String unit, String expire_time,
                                  String expire_day, String mobile,String remarks, StringCallback callBack) {

        // Signs every argument except remarks, which travels under the form key param. When
        // offline nothing is sent and callBack is never called.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("mini_app_id", mini_app_id);
            map.put("item_id", item_id);
            map.put("save_num", save_num);
            map.put("unit", unit);
            map.put("expire_time", expire_time);
            map.put("expire_day", expire_day);
            map.put("mobile", mobile);
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("app_id", AppConfig.app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // "param" is added after signing, so it is not part of the signature
            map.put("param", remarks);
            map.put("sign", sign);

            // Runs after both param and sign are put, so every form field is written to the
            // Android log under the tag "tag". HashMap iteration order is unspecified, so the
            // logged order need not match insertion order.
            for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                Log.e("tag", stringStringEntry.getKey()+"=="+stringStringEntry.getValue());
            }

            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.get_addJiu).params(map).build().execute(callBack);

        }
    }

    /**
     * 显示晒单图片接口
     */
    public static void get_showSunImg(String item_title, String shop_id, String store_id, StringCallback
            callBack) {

        // Sends the same fields as get_saveJiu, item_title with the ids, but posts them to
        // get_showSunImg.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("item_title", item_title);
            map.put("app_id",AppConfig. app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.get_showSunImg).params(map).build().execute(callBack);

        }
    }

    /**
     * 存酒打印
     */
    public static void get_printJiu(String save_jiu_id,  String shop_id, String store_id, StringCallback
            callBack) {

        // save_jiu_id is signed with the ids. Like the other static methods, it returns silently
        // when offline.
        if (Confirm.isNetwork(mContext)) {
            String sign = "";
            String t = time();
            String t_sub = t.substring(t.length() - 5, t.length());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("shop_id", shop_id);
            map.put("store_id", store_id);
            map.put("save_jiu_id", save_jiu_id);
            map.put("app_id",AppConfig. app_id);
            map.put("t", t);
            try {
                sign = MD5Utils.getSignature(map, t, t_sub);
            } catch (IOException e) {
                e.printStackTrace();
            }
            map.put("sign", sign);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(AppConfig.get_printJiu).params(map).build().execute(callBack);

        }
    }

}
