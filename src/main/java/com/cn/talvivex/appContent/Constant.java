/*
 * Holds app-wide mutable state as public static fields that screens write and read to share
 * values: strings used as flags or ids, the current order, remark and product-list beans, city
 * data, category name lists and shop lists. Every String starts as an empty string, every list
 * starts empty and the beans start null. Nothing here resets or synchronizes them. A value stays
 * until some code overwrites it or the process ends, and all readers share the same list objects.
 */
package com.cn.talvivex.appContent;

import com.cn.talvivex.weizhic.bean.BMSCategoryBean;
import com.cn.talvivex.weizhic.bean.City;
import com.cn.talvivex.weizhic.bean.ImgBean;
import com.cn.talvivex.weizhic.bean.OrderItemBean;
import com.cn.talvivex.weizhic.bean.ProductList;
import com.cn.talvivex.weizhic.bean.RemarkBean;
import com.cn.talvivex.weizhic.bean.ShopBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * <p>
 * 描述:公用常量 <br>
 * </p>
 */
public class Constant {
	/**
	 * These four string slots have no documented values; their meaning comes only from the code
	 * that writes and compares them.
	 */
	public static String ishasMainAcitivytbygroup="";
	public static String ishasMainAcitivyt="";
	public static String ishasMainAcitivytbyselectclick="";
	public static String phonenumber="";
	
	/** 缓存的根目录 */
	public static final String WZDIR = "";
	/** TITLE */
	public static String title = "";
	/** 描述 */
	public static String description = "";
	/** 分类 ，是0跳转新建还是1，是我的类别还是自提点 */
	public static String key_category = "";
	/** 城市的名字 */
	public static String cityname = "";
	/**是否领取成功*/
	public static String renlingsuccess="";
	/** 补货上传的图片链接 */
	public static String img = "";
	/** 当前订单项 */
	public static OrderItemBean orderBean;
	/** 页面跳转传一个shopId进去 */
	public static String shopid = "";
	/** 是否改变了类别 */
	public static String mtime_category = "";
	/** 界面标示，如果是从我的补货跳转过去的 */
	public static String interfaceid = "";
	/** 之前的时间值 */
	public static String mtime = "";
	/** 跳转至商品列表的标示 */
	public static String key = "";
	/** 首次登录填写的用户名 */
	public static String usernamefirst = "";
	/** 首次登录所选分类，"大类,小类" */
	public static String firstbigsmall = "";
	/** 存储城市JSONObject对象（城市名字，拼音...） */
	public static JSONArray joArray = new JSONArray();
	/**
	 * Shared list object: adding to it or clearing it changes what every reader sees, since all
	 * callers get this same reference.
	 */
	public static List<City.Citys> allcitys = new ArrayList<City.Citys>();
	/** 存储商品对象（内容，图片，时间...） */
	public static List<ImgBean> list_product = new ArrayList<ImgBean>();
	/** 自提点专用,获取到的ShopBean集合 */
	public static List<ShopBean> shoplist_shop = new ArrayList<ShopBean>();
	/** 标示是从我的扫码列表跳过去的,为0是从扫码列表，为1是从我的扫码列表 */
	public static int isMyList = 0;
	/** 一级分类名称id封装对象 */
	public static List<String> firstSort = new ArrayList<String>();
	/** 二级分类名称id封装对象 */
	public static List<List<String>> secondSort = new ArrayList<List<String>>();
	/** 三级分类名称id封装对象 */
	public static List<List<String>> littleList = new ArrayList<List<String>>();
	/** 跳至分类页面二级的 */
	public static List<String> bigList = new ArrayList<String>();
	/** 分类传至map中 */
	public static List<String> smallid = new ArrayList<String>();
	/**
	 * Starts empty like smallid; neither list is filled or cleared here.
	 */
	public static List<String> smallname = new ArrayList<String>();
	/** 用来联网请求接口获取数据的计数器 */
	public static int countposition = 0;
	/** 图片的uri */
	public static String uri = "";
	/** 备注的内容 */
	public static String mark = "";
	/** 记录备注所在的position */
	public static String markposition = "";
	/** 包含备注的bean对象，分类还有购物车所带回的数据所在的bean */
	public static RemarkBean bean = null;
	/** 记录商品列表页面用 */
	public static ProductList productList = null;
	/** 区分商品列表是否有分类下的商品 */
	public static String diatal = "";
	/** 是否待送中的数据加载完毕 */
	public static String isLoadZB = "";
	/**
	 * Wildcard MIME type matching any image subtype, for use as an intent or content type when
	 * choosing images.
	 */
	public static final String IMAGE_UNSPECIFIED = "image/*";
	/**判断再没一级分类*/
	public static boolean isLeftClick=false;
	/**
	 * Starts false like isLeftClick; the three flags are independent and keep whatever value was
	 * last written.
	 */
	public static boolean isLeftClick1=false;
	public static boolean isLeftClick2=false;
	/**再备货详细中删除操作成功*/
	public static String isSuccessOk="";
	/**清楚了缓存*/
	public static String clearCache="";
	/** 首次登录流程状态，为1是已提交 */
	public static String firstLoginState = "";
	/** 百秒送设置页所选分类 */
	public static BMSCategoryBean selectedCategory = null;
}
