/*
 * Holds the server base and every endpoint as string constants, all built from BastUrl once, when
 * the class is first loaded. BastUrl comes from the kmstorebus.api system property, or a local
 * default when it is unset. The property must therefore be set before any code touches this class,
 * because later changes have no effect on constants that are already built.
 */
package com.jalbevik.api;

/**
 * 接口地址：全部由一个接口地址拼出（系统属性 kmstorebus.api，默认本机 8360 端口）
 */
public class AppConfig {

    /**
     * Endpoints are joined by plain concatenation, so the base must end with a slash: a base of h/
     * gives h/api/getLogin, while h gives hapi/getLogin.
     */
    public static final String BastUrl = System.getProperty("kmstorebus.api", "http://127.0.0.1:8360/");
    /**
     * Plain identifier strings; nothing in this class reads them.
     */
    public static final String app_id = "kmstorebus";
    public static final String app_pack = "kmstorebus.apk";

    /**
     * Every endpoint has one shape, the base plus api/ plus the method name. So all paths below
     * move together when only the base changes, and a new endpoint needs just one more line of the
     * same form.
     */
    public static final String getVersion = BastUrl + "api/getVersion";
    public static final String getLogin = BastUrl + "api/getLogin";
    public static final String getIndex = BastUrl + "api/getIndex";
    public static final String getScan = BastUrl + "api/getScan";
    public static final String getPickAssort = BastUrl + "api/getPickAssort";
    public static final String getUseQrcode = BastUrl + "api/getUseQrcode";
    public static final String getOrderlists = BastUrl + "api/getOrderlists";
    public static final String getPayIndex = BastUrl + "api/getPayIndex";
    public static final String getToPay = BastUrl + "api/getToPay";
    public static final String getWorkPlatformitemList = BastUrl + "api/getWorkPlatformitemList";
    public static final String getWorkPlatgetItemList = BastUrl + "api/getWorkPlatgetItemList";
    public static final String getWorkAction = BastUrl + "api/getWorkAction";
    public static final String getchangePrice = BastUrl + "api/getchangePrice";
    public static final String getWorkPlatgetaddCart = BastUrl + "api/getWorkPlatgetaddCart";
    public static final String getWorkplatformindex = BastUrl + "api/getWorkplatformindex";
    public static final String getWorkPlatformdeskList = BastUrl + "api/getWorkPlatformdeskList";
    public static final String getDeskOrderIndex = BastUrl + "api/getDeskOrderIndex";
    public static final String getNewOrders = BastUrl + "api/getNewOrders";
    public static final String getAbout = BastUrl + "api/getAbout";
    public static final String getDataIndex = BastUrl + "api/getDataIndex";
    public static final String getPrint = BastUrl + "api/getPrint";
    public static final String getJiedan = BastUrl + "api/getJiedan";
    public static final String getJudan = BastUrl + "api/getJudan";
    public static final String getJujuetuikuan = BastUrl + "api/getJujuetuikuan";
    public static final String getQuerentuikuan = BastUrl + "api/getQuerentuikuan";
    public static final String getOrderComplete = BastUrl + "api/getOrderComplete";
    public static final String getConfirm = BastUrl + "api/getConfirm";
    public static final String getSettings_order = BastUrl + "api/getSettings_order";
    public static final String getSettings_delivery = BastUrl + "api/getSettings_delivery";
    public static final String getHandleList = BastUrl + "api/getHandleList";
    public static final String getValidateCode = BastUrl + "api/getValidateCode";
    public static final String getPaySuccess = BastUrl + "api/getPaySuccess";
    public static final String getTradeGoods = BastUrl + "api/getTradeGoods";
    public static final String getRetreatFood = BastUrl + "api/getRetreatFood";
    public static final String getSetArrival = BastUrl + "api/getSetArrival";
    public static final String get_saveJiu = BastUrl + "api/get_saveJiu";
    public static final String get_addJiu = BastUrl + "api/get_addJiu";
    public static final String get_showSunImg = BastUrl + "api/get_showSunImg";
    public static final String get_printJiu = BastUrl + "api/get_printJiu";
}
