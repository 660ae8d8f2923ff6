/*
 * Holds the texts for one printed receipt as public fields. Each field starts with sample content,
 * so a new instance prints the sample receipt until a caller overwrites the fields it needs.
 */
package com.calveria.kmstorebus.bean;

/**
 * 打印需要数据bean
 */
public class PrintDataBean {
    public String title = "客满时尚餐厅";
    public String subtitle = "客满时尚餐厅";
    public String phone = "客服电话：400-8008800"; //客服电话
    public String ordertnum = "88888888888888888"; //订单编号
    /**
     * The date pattern here is literal text; nothing in this class formats a date into it.
     */
    public String ordertime="预计送达：yyyy/MM/dd HH:mm"; //预计送达：格式为 年/月/日 时:分
    public String orderstatue = "#8（已付款）";
    public String orderaddress = "××区××路×××大厦××楼×××室";
    public String songphone = "13843211234";
    public String songname = "（张某某）";
    public String note = "备注：多加点辣椒，多加点香菜，多加点酸萝卜，多送点一次性手套";
    public String note1 = "星级美食（豪华套餐）×1"; //菜品名称
    public String noteprice1 = "￥888.88";
    public String note2 = "星级美食（豪华套餐）×1"; //菜品名称
    public String noteprice3 = "￥888.88";
    public String caju = "餐具×1"; //餐具
    public String cajupric = "￥0.00"; //餐具费用
    public String songqian = "免费";
    public String total = "977.76";//订单总金额
    public String qrStr = "wwwww.baidu.com"; //二维码内容
}
