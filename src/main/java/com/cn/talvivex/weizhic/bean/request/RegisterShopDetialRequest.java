/*
 * Collects shop registration details in one shared object that callers fill in through the
 * setters: city and address, contact data, photos, and category ids and names. getInstance creates
 * the object lazily and returns the same one until clearData drops it. After that, the next
 * getInstance starts from all-null fields. isCompleted and isCompleted2 check two different sets
 * of required fields, so the caller picks the one that matches its form.
 */
package com.cn.talvivex.weizhic.bean.request;

import android.text.TextUtils;

import java.io.Serializable;

public class RegisterShopDetialRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Held in a static field, so it is not part of the serialized state. A deserialized copy is a
	 * separate object that getInstance does not return.
	 */
	private static RegisterShopDetialRequest instance = null;

	
	private RegisterShopDetialRequest() {
		
	}
	
    /**
     * Creates the instance on first use or after clearData, otherwise returns the existing one, so
     * all callers share one set of field values.
     */
    public static RegisterShopDetialRequest getInstance() {
        if (instance == null) {
            instance = new RegisterShopDetialRequest();
        }
        return instance;
    }
    
    /**
     * Only drops the static reference. The old object keeps its values, and any caller still
     * holding it keeps seeing them, while later getInstance calls get a fresh empty object.
     */
    public void clearData() {
    	instance = null; 
    }
    private String city_name;
    private String city_id;
    private String busshopaddr;
    private String city_lat;
    private String city_lon;
    
    
    private String verifycode;
    private String mobile;
    private String xpoint;
    private String ypoint;
	private String shop_photo;
    private String prove_photo;
    private String shopname;
  	private String worktel;
    private String contacts;
    private String big_type_id;
    private String type_id;
    /**
     * Display names kept alongside type_id and big_type_id. Neither completeness check looks at
     * them.
     */
    private String type_id_Name;
    private String big_type_id_Name;
    private String phone_id;
    public String getPhone_id() {
		return phone_id;
	}

	public void setPhone_id(String phone_id) {
		this.phone_id = phone_id;
	}

	/**
	 * @return the type_id_Name
	 */
	public String getType_id_Name() {
		return type_id_Name;
	}

	/**
	 * @param type_id_Name the type_id_Name to set
	 */
	public void setType_id_Name(String type_id_Name) {
		this.type_id_Name = type_id_Name;
	}

	/**
	 * @return the big_type_id_Name
	 */
	public String getBig_type_id_Name() {
		return big_type_id_Name;
	}

	/**
	 * @param big_type_id_Name the big_type_id_Name to set
	 */
	public void setBig_type_id_Name(String big_type_id_Name) {
		this.big_type_id_Name = big_type_id_Name;
	}

	public String getVerifycode() {
		return verifycode;
	}

	public void setVerifycode(String verifycode) {
		this.verifycode = verifycode;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getShop_photo() {
		return shop_photo;
	}

	public void setShop_photo(String shop_photo) {
		this.shop_photo = shop_photo;
	}

	public String getProve_photo() {
		return prove_photo;
	}

	public void setProve_photo(String prove_photo) {
		this.prove_photo = prove_photo;
	}

	public String getBusshopaddr() {
		return busshopaddr;
	}

	public void setBusshopaddr(String busshopaddr) {
		this.busshopaddr = busshopaddr;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getCity_name() {
		return city_name;
	}


	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getCity_lat() {
		return city_lat;
	}

	public void setCity_lat(String city_lat) {
		this.city_lat = city_lat;
	}

	public String getCity_lon() {
		return city_lon;
	}

	public void setCity_lon(String city_lon) {
		this.city_lon = city_lon;
	}

	public String getXpoint() {
		return xpoint;
	}
	public String getYpoint() {
		return ypoint;
	}
	public void setXpoint(String xpoint) {
		this.xpoint = xpoint;
	}
	public void setYpoint(String ypoint) {
		this.ypoint = ypoint;
	}
	
	
	public String getShopname() {
		return shopname;
	}
	
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	
	public String getWorktel() {
		return worktel;
	}
	public String getContacts() {
		return contacts;
	}
	public String getBig_type_id() {
		return big_type_id;
	}
	public String getType_id() {
		return type_id;
	}

	
	public void setWorktel(String worktel) {
		this.worktel = worktel;
	}
	public void setContacts(String contacts) {
		this.contacts = contacts;
	}
	public void setBig_type_id(String big_type_id) {
		this.big_type_id = big_type_id;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	
    /**
     * 是否完整数据
     */
    public boolean isCompleted() {
    	// Requires ten fields: city_name, verifycode, mobile, shopname, xpoint, ypoint,
    	// shop_photo, contacts, worktel and busshopaddr, where null and "" both fail. city_id,
    	// city_lat, city_lon, prove_photo and both category ids are not checked here.
    	return (
    			!TextUtils.isEmpty(city_name) && 
    			!TextUtils.isEmpty(verifycode) && 
    			!TextUtils.isEmpty(mobile) && 
    			!TextUtils.isEmpty(shopname) && 
    			!TextUtils.isEmpty(xpoint) && 
    			!TextUtils.isEmpty(ypoint) && 
    			!TextUtils.isEmpty(shop_photo) && 
    			!TextUtils.isEmpty(contacts) && 
    			!TextUtils.isEmpty(worktel) && 
    			!TextUtils.isEmpty(busshopaddr)
    			);
    	
	}
    /**
     * Same as isCompleted minus city_name, plus prove_photo, big_type_id and type_id, twelve
     * fields in all. A form filled with city_name but no prove_photo therefore passes isCompleted
     * and fails this one.
     */
    public boolean isCompleted2() {
    	return (
    			
    			!TextUtils.isEmpty(verifycode) && 
    			!TextUtils.isEmpty(mobile) && 
    			!TextUtils.isEmpty(shopname) && 
    			!TextUtils.isEmpty(xpoint) && 
    			!TextUtils.isEmpty(ypoint) && 
    			!TextUtils.isEmpty(shop_photo) && 
    			!TextUtils.isEmpty(contacts) && 
    			!TextUtils.isEmpty(worktel) && 
    			!TextUtils.isEmpty(this.getProve_photo())&&
    			!TextUtils.isEmpty(this.getBig_type_id()) &&
    			!TextUtils.isEmpty(this.getType_id()) &&
    			!TextUtils.isEmpty(busshopaddr)
    			);
    	}
}
