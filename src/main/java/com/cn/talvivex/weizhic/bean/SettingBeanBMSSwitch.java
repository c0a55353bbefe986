/*
 * Holds the on/off state of each switch in a shop's cashier settings: a long run of private string
 * flags, one per goods category, followed by four groups built from the nested Item type. The
 * groups are public fields whose values are read through Item's getters. No flag is parsed or
 * validated, so each one keeps whatever text it was given.
 */
package com.cn.talvivex.weizhic.bean;

/**
 * 商家收银系统所有开关
 */

public class SettingBeanBMSSwitch {
	/**
	 * 白酒
	 */
    private String bai;
	/**
	 * 啤酒
	 */
    private String pi;
	/**
	 * 红酒
	 */
    private String hong;
	/**
	 * 黄酒
	 */
    private String huang;
	/**
	 * 高度酒
	 */
    private String gd;
	/**
	 * 饮料
	 */
    private String clyl;
	/**
	 * 功能饮料
	 */
    private String gnyl;
    private String wcr;
	/**
	 * 其他饮料
	 */
    private String qtyl;
    private String lc;
    private String ywqj;
    private String gsyl;
    private String qkl;
    private String syy;
    private String dg;
    private String tg;
    private String fbm;
    private String mj;
    private String hfp;
    private String twp;
    private String qttl;
    private String qtss;
	/**
	 * 香烟
	 */
    private String cigarette;
    private String bg;
    private String zzp;
    private String qtls;
    private String jg;
    private String mb;
    private String ctsp;
    private String phsp;
    private String qtgd;
    private String xsyp;
    private String jsyp;
    private String nxyp;
    private String qtryp;
    private String htc;
    private String tsyl;
    private String rlyl;
    private String kqs;
    private String jsrzp;
    private String jsdzp;
    private String qtyj;
    private String bbz;
    private String jc;
    private String sg;
    private String xd;
	/**
	 * 服务提供商、注册信息、配送状态、支付方式四组开关
	 */
    public Item serviceprovider;
    public RegisterInfo registerinfo;
    public Item deliverystatus;
    public Payment payment;

	/**
	 * 一个开关：标题、名称、编号和状态（"1"开启）
	 */
    public static class Item {
        /**
         * Item's fields are public and Item has getters but no setters, so values are written
         * straight into the fields.
         */
        public String title, name, code, status;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Adds two more Items, so a registration group carries its own title, name, code and status
     * plus two sub-switches.
     */
    public static class RegisterInfo extends Item {
        public Item businessphone, businesslicense;
    }

    /**
     * Like RegisterInfo, this is a group Item with two sub-switch Items of its own, cash and
     * onlinepayment.
     */
    public static class Payment extends Item {
        public Item cash, onlinepayment;
    }

}
