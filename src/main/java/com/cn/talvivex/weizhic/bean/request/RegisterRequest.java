/*
 * Holds one process-wide set of shop registration fields that callers fill in step by step through
 * the setters and then check with isCompleted. getInstance is synchronized, so concurrent first
 * calls still create only one object, and every caller reads and writes the same fields. Nothing
 * in this class clears the fields, so values stay until a setter overwrites them.
 */
package com.cn.talvivex.weizhic.bean.request;

import android.text.TextUtils;

public class RegisterRequest {
	/**
	 * Shared instance, created on the first getInstance call and never reset in this class.
	 */
	private static RegisterRequest single = null;
	private RegisterRequest() {
		
	}
	
	//静态工厂方法 
    public static synchronized RegisterRequest getInstance() { 
         if (single == null) {  
             single = new RegisterRequest(); 
         }  
        return single; 
    }
	
    
    private String password;
    private String xpoint;
    private String ypoint;
    private String shop_photo;
    private String shopname;
    private String shop_photo_license;
    private String worktel;
    private String contacts;
    private String big_type_id;
    private String type_id;
    
    public String getPassword() {
		return password;
	}
	public String getXpoint() {
		return xpoint;
	}
	public String getYpoint() {
		return ypoint;
	}
	public String getShop_photo() {
		return shop_photo;
	}
	public String getShopname() {
		return shopname;
	}
	public String getShop_photo_license() {
		return shop_photo_license;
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

	public void setPassword(String password) {
		this.password = password;
	}
	public void setXpoint(String xpoint) {
		this.xpoint = xpoint;
	}
	public void setYpoint(String ypoint) {
		this.ypoint = ypoint;
	}
	public void setShop_photo(String shop_photo) {
		this.shop_photo = shop_photo;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	public void setShop_photo_license(String shop_photo_license) {
		this.shop_photo_license = shop_photo_license;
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
    	// Returns true only when all ten fields are non-empty. TextUtils.isEmpty treats both null
    	// and "" as empty, while a value of only spaces counts as filled. For example, with every
    	// field set except type_id the result is false.
    	return (
    			!TextUtils.isEmpty(shopname) && 
    			!TextUtils.isEmpty(password) && 
    			!TextUtils.isEmpty(xpoint) && 
    			!TextUtils.isEmpty(ypoint) && 
    			!TextUtils.isEmpty(shop_photo) && 
    			!TextUtils.isEmpty(shop_photo_license) && 
    			!TextUtils.isEmpty(worktel) && 
    			!TextUtils.isEmpty(contacts) && 
    			!TextUtils.isEmpty(big_type_id) && 
    			!TextUtils.isEmpty(type_id)
    			
    			);
    	
	}
}
