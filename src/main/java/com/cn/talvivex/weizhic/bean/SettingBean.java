/*
 * Holds a shop's cashier settings as returned after saving: on/off flags, a trading time limit, a
 * top-up bonus ratio, a starting amount, a discount ratio, a nested SettingBeanBMSSwitch with the
 * detailed switches, and a code and message. All values pass through plain accessors without
 * conversion.
 */
package com.cn.talvivex.weizhic.bean;

/**
 * 商家收银系统设置成功返回的参数
 */
public class SettingBean {
	
    private String bmsstatus;          //字符串,是否开启收银系统
    private String bmsplus;            //字符串,是否开启充值加赠功能  1: 开启
    private String bmsshoptime;        //字符串,微赚交易时间限制  空 ：默认全天
    private String bmsplusvalue;       //字符串,充值加赠比例
    /**
     * The only int among these settings, so it reads 0 when never set while the others read null.
     */
    private int bmsstartprice;       //整数,起始消费金额
    private String bmsdis;             //字符串,使用微赚时优惠金额比例（美团折扣）
    //以下为开关数据（商家开启或关闭应该有个状态）
    private SettingBeanBMSSwitch bmsswitch; 

    //成功时才有以下信息
    private String code;
    /**
     * code and msg are both strings, so a numeric result code must be compared as text.
     */
    private String msg;

	public String getBmsdis() {
		return bmsdis;
	}

	public String getBmsplus() {
		return bmsplus;
	}

	public String getBmsplusvalue() {
		return bmsplusvalue;
	}

	public String getBmsshoptime() {
		return bmsshoptime;
	}

	public int getBmsstartprice() {
		return bmsstartprice;
	}

	public String getBmsstatus() {
		return bmsstatus;
	}

	/**
	 * Returns the nested switch object as stored, or null if it was never set.
	 */
	public SettingBeanBMSSwitch getBmsswitch() {
		return bmsswitch;
	}
	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
	public void setBmsdis(String bmsdis) {
		this.bmsdis = bmsdis;
	}

	public void setBmsplus(String bmsplus) {
		this.bmsplus = bmsplus;
	}
	
	public void setBmsplusvalue(String bmsplusvalue) {
		this.bmsplusvalue = bmsplusvalue;
	}

	public void setBmsshoptime(String bmsshoptime) {
		this.bmsshoptime = bmsshoptime;
	}
	public void setBmsstartprice(int bmsstartprice) {
		this.bmsstartprice = bmsstartprice;
	}

	
	public void setBmsstatus(String bmsstatus) {
		this.bmsstatus = bmsstatus;
	}

	/**
	 * 各项开关的设置
	 * @param bmsswitch
	 */
	public void setBmsswitch(SettingBeanBMSSwitch bmsswitch) {
		this.bmsswitch = bmsswitch;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}
