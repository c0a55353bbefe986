/*
 * Builds and queues the signed POST requests of the shop-side client. Each public method fills a
 * HashMap with its endpoint's fields and adds the shared fields through addCommonParams or
 * addBaseParams. It then signs the whole map with sign, stores the digest under "signature", and
 * passes the encoded query to executeRequest or sendRequestToUrl. Those two wrap the query in an
 * HttpTask, attach the callback and the ErrorInfo holding the digest, queue it on the shared
 * requestExecutor, and return the task. The order is fixed: shared fields go in before sign so the
 * digest covers them, and "signature" goes in after sign so the digest leaves it out.
 */
package com.cn.talvivex.network;

import android.text.TextUtils;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.Logger;
import com.valvitec.api.wzjni.Nativecore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 商户端Api
 */
public final class ShopApi
{
	/**
	 * One pool of four threads serves every request built here, shared by executeRequest and
	 * sendRequestToUrl, so at most four HttpTask runs happen at once and later ones wait in the
	 * pool's queue. It is created once, when the class loads, and lives as long as the class does.
	 */
	private static final java.util.concurrent.ExecutorService requestExecutor = java.util.concurrent.Executors.newFixedThreadPool(4);

	/**
	 * Sends uid and shopid to /getgiveprotocolurl. The third string is only the tag handed to
	 * executeRequest, where a null or empty value selects the HttpTask constructor that takes no
	 * tag.
	 */
	public static HttpTask getGiveProtocolUrl(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		// Stays null if a step inside the try throws before sign returns. In that case
		// executeRequest receives null as the result listener, and the query holds only the fields
		// put so far.
		ErrorInfo error = null;
		try
		{
			localHashMap.put("uid", paramString1);
			localHashMap.put("shopid", paramString2);
			addCommonParams(localHashMap);
			// The digest is computed before "signature" is put, so the signature never covers
			// itself. Any field added after this point would be sent without being part of the
			// digest.
			error = sign(localHashMap);
			localHashMap.put("signature", error.getErrorMessage());
		}
		catch (Exception e)
		{
		}
		// The request is built from whatever the map holds when the try block ends, so it is
		// queued even when the try block stopped early.
		return executeRequest(paramHttpCallback, "/getgiveprotocolurl", "POST", toQueryString(localHashMap), error, paramString3);
	}
	/**
	 * Same fields and sequence as getGiveProtocolUrl, sent to /getgivestatus; the two calls differ
	 * only in the path.
	 */
	public static HttpTask getGiveStatus(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo error = null;
		try
		{
			localHashMap.put("uid", paramString1);
			localHashMap.put("shopid", paramString2);
			addCommonParams(localHashMap);
			error = sign(localHashMap);
			localHashMap.put("signature", error.getErrorMessage());
		}
		catch (Exception e)
		{
		}
		return executeRequest(paramHttpCallback, "/getgivestatus", "POST", toQueryString(localHashMap), error, paramString3);
	}
	
    /**
     * Takes no endpoint fields, so the signed map holds only what addCommonParams supplies: the
     * constants, the stored token if any, the version and the current second. Without a try block,
     * an exception while building reaches the caller instead of being swallowed.
     */
    public static HttpTask getOpenCities(HttpCallback paramHttpCallback, String paramString)
    {
        Map<String, String> localHashMap = new HashMap<String, String>();
        addCommonParams(localHashMap);
        ErrorInfo localErrorInfo = sign(localHashMap);
        localHashMap.put("signature", localErrorInfo.getErrorMessage());
        return executeRequest(paramHttpCallback, "/getopencities", "POST", toQueryString(localHashMap), localErrorInfo, paramString);
    }
    
    /**
     * Sends only shopid plus the shared fields to /getproductsandcategories; the second string is
     * the tag.
     */
    public static HttpTask getProductsAndCategories(HttpCallback paramHttpCallback, String paramString1, String paramString2)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        ErrorInfo localErrorInfo = null;
        try
        {
            localHashMap.put("shopid", paramString1);
            addCommonParams(localHashMap);
            localErrorInfo = sign(localHashMap);
            localHashMap.put("signature", localErrorInfo.getErrorMessage());
        }
        catch (Exception localException)
        {
        }
        return executeRequest(paramHttpCallback, "/getproductsandcategories", "POST", toQueryString(localHashMap), localErrorInfo, paramString2);
    }
    
    /**
     * Sends shopid and typename to /addproductcategory. An empty typename is still a key in the
     * map, so it appears in both the digest string and the body as an empty value.
     */
    public static HttpTask addProductCategory(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        ErrorInfo localErrorInfo = null;
        try
        {
            localHashMap.put("shopid", paramString1);
            localHashMap.put("typename", paramString2);
            addCommonParams(localHashMap);
            localErrorInfo = sign(localHashMap);
            localHashMap.put("signature", localErrorInfo.getErrorMessage());
        }
        catch (Exception localException)
        {
        }
        return executeRequest(paramHttpCallback, "/addproductcategory", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
    }
    
    /**
     * Shared sender for paths on ApiHosts.API. Its arguments are callback, path, HTTP method,
     * encoded query, the ErrorInfo used as result listener, and tag. Both branches set up the task
     * the same way: listener, disableOutput, method, UTF-8 charset, callback. They differ only in
     * the constructor they use. toQueryString never returns null, so every caller in this class
     * ends in one of the two branches and gets a queued task back.
     */
    private static HttpTask executeRequest(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3, ErrorInfo paramErrorInfo, String paramString4)
    {
        HttpTask localHttpTask = null;
        // Debug-only logging names the callback's class, or prints asterisks when the callback is
        // null, as it is for logout and addShopToken.
        if (Logger.isDebug())
        {
            Logger.logError("======>" + (paramHttpCallback == null ? "******" : paramHttpCallback.getClass().getSimpleName()) + "<======");
            // the query carries passwords and tokens, so only the path is logged
            Logger.logInfo("request--->" + ApiHosts.API + paramString1);
        }
        // Chooses the constructor by tag. A tag of null or "" takes this branch, as with
        // getMyCouponsOfShop. Any other tag, for example "orders", falls to the else branch, which
        // passes the tag as the first constructor argument.
        if (paramString3 != null && ((paramString4 == null) || (paramString4.length() == 0)))
        {
            // The URL is ApiHosts.API with the path appended directly. Paths therefore need their
            // leading slash: "/logout" is appended as is, with no separator inserted.
            localHttpTask = new HttpTask(ApiHosts.API + paramString1, paramString3);
            localHttpTask.setResultListener(paramErrorInfo);
            localHttpTask.disableOutput();
            localHttpTask.setRequestMethod(paramString2);
            localHttpTask.setCharset("UTF-8");
            localHttpTask.setCallback(paramHttpCallback);
            // Every setter runs before execute, because once the task is submitted it may start on
            // a pool thread at once; setting the callback or charset after this line could come
            // too late for that run.
            requestExecutor.execute(localHttpTask);
        }
        else if (paramString3 != null)
        {
            // Same setup as the branch above, but the tag is the first constructor argument, ahead
            // of the URL and the query.
            localHttpTask = new HttpTask(paramString4, ApiHosts.API + paramString1, paramString3);
            localHttpTask.setResultListener(paramErrorInfo);
            localHttpTask.disableOutput();
            localHttpTask.setRequestMethod(paramString2);
            localHttpTask.setCharset("UTF-8");
            localHttpTask.setCallback(paramHttpCallback);
            requestExecutor.execute(localHttpTask);
        }
        // Null only when the query was null and neither branch ran. Otherwise the caller gets the
        // task that was already submitted.
        return localHttpTask;
    }
    
    /**
     * Sends shopid, typename and categoryid to /updateproductcategory. It is keyed differently
     * from removeProductCategory, which identifies the category under "typeid".
     */
    public static HttpTask updateProductCategory(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3, String paramString4)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        ErrorInfo localErrorInfo = null;
        try
        {
            localHashMap.put("shopid", paramString1);
            localHashMap.put("typename", paramString2);
            localHashMap.put("categoryid", paramString3);
            addCommonParams(localHashMap);
            localErrorInfo = sign(localHashMap);
            localHashMap.put("signature", localErrorInfo.getErrorMessage());
        }
        catch (Exception localException)
        {
        }
        return executeRequest(paramHttpCallback, "/updateproductcategory", "POST", toQueryString(localHashMap), localErrorInfo, paramString4);
    }
    
    /**
     * Unlike most calls here, the user goes under "userid", not "uid". Together with orderid,
     * status and statusdetail it is posted to /updorderstatus.
     */
    public static HttpTask updateOrderStatus(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        ErrorInfo localErrorInfo = null;
        try
        {
            localHashMap.put("orderid", paramString1);
            localHashMap.put("userid", paramString2);
            localHashMap.put("status", paramString3);
            localHashMap.put("statusdetail", paramString4);
            addCommonParams(localHashMap);
            localErrorInfo = sign(localHashMap);
            localHashMap.put("signature", localErrorInfo.getErrorMessage());
        }
        catch (Exception localException)
        {
        }
        return executeRequest(paramHttpCallback, "/updorderstatus", "POST", toQueryString(localHashMap), localErrorInfo, paramString5);
    }
    
    /**
     * page and num are forwarded as the caller's strings with no numeric check; the server
     * receives exactly what was passed, for example "1" and "10".
     */
    public static HttpTask getCouponsList(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        ErrorInfo localErrorInfo = null;
        try
        {
            localHashMap.put("shopid", paramString1);
            localHashMap.put("type", paramString2);
            localHashMap.put("status", paramString3);
            localHashMap.put("page", paramString4);
            localHashMap.put("num", paramString5);
            addCommonParams(localHashMap);
            localErrorInfo = sign(localHashMap);
            localHashMap.put("signature", localErrorInfo.getErrorMessage());
        }
        catch (Exception localException)
        {
        }
        return executeRequest(paramHttpCallback, "/couponslist", "POST", toQueryString(localHashMap), localErrorInfo, paramString6);
    }
    
    /**
     * Argument order is q, page, num, lon, lat, fw. searchShopsByCategory takes lat before lon, so
     * swapping calls between the two needs the coordinates reordered. With no try block, any
     * exception while building reaches the caller.
     */
    public static HttpTask searchShopsTakeover(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        localHashMap.put("q", paramString1);
        localHashMap.put("page", paramString2);
        localHashMap.put("num", paramString3);
        localHashMap.put("lon", paramString4);
        localHashMap.put("lat", paramString5);
        localHashMap.put("fw", paramString6);
        addCommonParams(localHashMap);
        ErrorInfo localErrorInfo = sign(localHashMap);
        localHashMap.put("signature", localErrorInfo.getErrorMessage());
        return executeRequest(paramHttpCallback, "/takeover/searchshops", "POST", toQueryString(localHashMap), localErrorInfo, paramString7);
    }
    
    /**
     * Posts the two type ids, paging, lat, lon and fw to /searchshops on the API host. The
     * takeover search instead uses "/takeover/searchshops" and a free-text q.
     */
    public static HttpTask searchShopsByCategory(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        localHashMap.put("bigtypeid", paramString1);
        localHashMap.put("smalltypeid", paramString2);
        localHashMap.put("page", paramString3);
        localHashMap.put("num", paramString4);
        localHashMap.put("lat", paramString5);
        localHashMap.put("lon", paramString6);
        localHashMap.put("fw", paramString7);
        addCommonParams(localHashMap);
        ErrorInfo localErrorInfo = sign(localHashMap);
        localHashMap.put("signature", localErrorInfo.getErrorMessage());
        return executeRequest(paramHttpCallback, "/searchshops", "POST", toQueryString(localHashMap), localErrorInfo, paramString8);
    }
    
    /**
     * Sends an arbitrary set of shop fields. The caller's map is copied into a new HashMap, so the
     * caller's own map is not changed by the shared fields or the signature.
     */
    public static HttpTask updateShop(HttpCallback paramHttpCallback, String paramString1, Map<String, String> paramMap, String paramString2)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        localHashMap.put("shopid", paramString1);
        // putAll runs after shopid is put, so a "shopid" key in paramMap replaces the first
        // argument. addCommonParams runs afterwards, so any shared key in paramMap, such as
        // "token" or "timestamp", is overwritten.
        localHashMap.putAll(paramMap);
        addCommonParams(localHashMap);
        ErrorInfo localErrorInfo = sign(localHashMap);
        localHashMap.put("signature", localErrorInfo.getErrorMessage());
        return executeRequest(paramHttpCallback, "/updateshop", "POST", toQueryString(localHashMap), localErrorInfo, paramString2);
    }
    
    /**
     * Fire-and-forget: the callback is null and only the tag is chosen by the caller. The request
     * carries just the shared fields, including the stored token when one is saved.
     */
    public static HttpTask logout(String paramString)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        addCommonParams(localHashMap);
        ErrorInfo localErrorInfo = sign(localHashMap);
        localHashMap.put("signature", localErrorInfo.getErrorMessage());
        return executeRequest(null, "/logout", "POST", toQueryString(localHashMap), localErrorInfo, paramString);
    }
    
    /**
     * shopid is trimmed before it is signed and sent, so " 12 " goes out as "12" and the digest
     * matches the body. tokenkey is used untrimmed. Like logout, it passes a null callback.
     */
    public static HttpTask addShopToken(String paramString1, String paramString2, String paramString3)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        localHashMap.put("shopid", paramString1.trim());
        localHashMap.put("tokenkey", paramString2);
        addCommonParams(localHashMap);
        ErrorInfo localErrorInfo = sign(localHashMap);
        localHashMap.put("signature", localErrorInfo.getErrorMessage());
        return executeRequest(null, "/addshoptoken", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
    }
    
    /**
     * Builds the same signed query that login sends, but returns the string instead of queueing a
     * request. It uses addBaseParams, so the query has no mtime and no stored token.
     */
    public static String buildLoginQuery(String paramString1, String paramString2)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        localHashMap.put("username", paramString1);
        localHashMap.put("password", paramString2);
        addBaseParams(localHashMap);
        ErrorInfo localErrorInfo = sign(localHashMap);
        localHashMap.put("signature", localErrorInfo.getErrorMessage());
        return toQueryString(localHashMap);
    }
    
    /**
     * Joins the map as key=value pairs separated by '&'. Only values go through urlEncode. For
     * example {a="x y"} becomes "a=x%20y".
     */
    private static String toQueryString(Map<String, String> paramMap)
    {
        // An empty map returns "" at once. Without this check, deleteCharAt would be given index
        // -1 on an empty builder.
        if ((paramMap == null) || (paramMap.size() == 0)) {
            return "";
        }
        StringBuilder localStringBuilder = new StringBuilder();
        // Iterates in HashMap order, not the sorted order sign uses, so field order in the body
        // can differ from the signing order. Only sign depends on a fixed order.
        Iterator<String> localIterator = paramMap.keySet().iterator();
        while (localIterator.hasNext())
        {
            String str1 = localIterator.next();
            String str2 = paramMap.get(str1);
            // Keys are appended without encoding. Every key used in this class is made of ASCII
            // letters and underscores, so none of them needs escaping.
            localStringBuilder.append(str1 + "=");
            localStringBuilder.append(urlEncode(str2));
            localStringBuilder.append("&");
        }
        // Drops the final '&' that the loop always leaves. For example {a=1, b=2} is built as
        // "a=1&b=2&" and returned as "a=1&b=2", in whatever order the map yielded.
        localStringBuilder.deleteCharAt(-1 + localStringBuilder.length());
        return localStringBuilder.toString();
    }
    
    /**
     * Adds device identifiers only when the application reports them. A missing value leaves its
     * key out of both the digest and the body, rather than sending an empty field.
     */
    public static HttpTask getLatestAppVersion(HttpCallback paramHttpCallback, String paramString)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        ErrorInfo localErrorInfo = null;
        try
        {
            // A null subscriber id means no "imsi" key. The same check applies to imei and
            // partnerCode below, so the signed set of keys can vary from device to device.
            String str1 = IApplication.getInstance().getSubscriberId();
            if (str1 != null) {
                localHashMap.put("imsi", str1);
            }
            String str2 = IApplication.getInstance().getImei();
            if (str2 != null) {
                localHashMap.put("imei", str2);
            }
            String str3 = IApplication.getInstance().getPartnerCode();
            if (str3 != null) {
                localHashMap.put("partnerCode", str3);
            }
            addCommonParams(localHashMap);
            localErrorInfo = sign(localHashMap);
            localHashMap.put("signature", localErrorInfo.getErrorMessage());
        }
        catch (Exception localException)
        {
        }
        return executeRequest(paramHttpCallback, "/latestappversion", "POST", toQueryString(localHashMap), localErrorInfo, paramString);
    }
    
    /**
     * Uses addBaseParams, not addCommonParams, so no mtime and no stored token are signed or sent
     * with the mobile number to /findpasswordsms.
     */
    public static HttpTask sendFindPasswordSms(HttpCallback paramHttpCallback, String paramString1, String paramString2)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        ErrorInfo localErrorInfo = null;
        try
        {
            localHashMap.put("mobile", paramString1);
            addBaseParams(localHashMap);
            localErrorInfo = sign(localHashMap);
            localHashMap.put("signature", localErrorInfo.getErrorMessage());
        }
        catch (Exception localException)
        {
        }
        return executeRequest(paramHttpCallback, "/findpasswordsms", "POST", toQueryString(localHashMap), localErrorInfo, paramString2);
    }
    
    /**
     * Signs username and password together with the base fields and queues them for /login.
     * Whichever tag is passed picks the HttpTask constructor in executeRequest.
     */
    public static HttpTask login(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        localHashMap.put("username", paramString1);
        localHashMap.put("password", paramString2);
        addBaseParams(localHashMap);
        ErrorInfo localErrorInfo = sign(localHashMap);
        localHashMap.put("signature", localErrorInfo.getErrorMessage());
        return executeRequest(paramHttpCallback, "/login", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
    }
    
    /**
     * Identical to executeRequest except that the first string is already a full URL, not a path
     * under ApiHosts.API. The callers here build that URL as ApiHosts.GAMES plus a path.
     */
    private static HttpTask sendRequestToUrl(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3, ErrorInfo paramErrorInfo, String paramString4)
    {
        HttpTask localHttpTask = null;
        if (Logger.isDebug())
        {
            Logger.logError("======>" + (paramHttpCallback == null ? "******" : paramHttpCallback.getClass().getSimpleName()) + "<======");
            // the query carries passwords and tokens, so only the URL is logged
            Logger.logInfo("request--->" + paramString1);
        }
        if (paramString3 != null && ((paramString4 == null) || (paramString4.length() == 0)))
        {
            localHttpTask = new HttpTask(paramString1, paramString3);
            localHttpTask.setResultListener(paramErrorInfo);
            localHttpTask.disableOutput();
            localHttpTask.setRequestMethod(paramString2);
            localHttpTask.setCharset("UTF-8");
            localHttpTask.setCallback(paramHttpCallback);
            requestExecutor.execute(localHttpTask);
        }
        else if (paramString3 != null)
        {
            localHttpTask = new HttpTask(paramString4, paramString1, paramString3);
            localHttpTask.setResultListener(paramErrorInfo);
            localHttpTask.disableOutput();
            localHttpTask.setRequestMethod(paramString2);
            localHttpTask.setCharset("UTF-8");
            localHttpTask.setCallback(paramHttpCallback);
            requestExecutor.execute(localHttpTask);
        }
        return localHttpTask;
    }
    
    /**
     * Sends mobile, newpassword and captcha with the base fields to /findpassword. That is a
     * different path from the /findpasswordsms request that sendFindPasswordSms sends.
     */
    public static HttpTask resetPasswordByMobile(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3, String paramString4)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        ErrorInfo localErrorInfo = null;
        try
        {
            localHashMap.put("mobile", paramString1);
            localHashMap.put("newpassword", paramString2);
            localHashMap.put("captcha", paramString3);
            addBaseParams(localHashMap);
            localErrorInfo = sign(localHashMap);
            localHashMap.put("signature", localErrorInfo.getErrorMessage());
        }
        catch (Exception localException)
        {
        }
        return executeRequest(paramHttpCallback, "/findpassword", "POST", toQueryString(localHashMap), localErrorInfo, paramString4);
    }
    
    /**
     * money and the wallet password are sent as the given strings, with no parsing or range check.
     * The amount's format, for example "100.00", reaches the server unchanged.
     */
    public static HttpTask createWithdraw(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        localHashMap.put("uid", paramString1);
        localHashMap.put("shopid", paramString2);
        localHashMap.put("money", paramString3);
        localHashMap.put("password", paramString4);
        addCommonParams(localHashMap);
        ErrorInfo localErrorInfo = sign(localHashMap);
        localHashMap.put("signature", localErrorInfo.getErrorMessage());
        return executeRequest(paramHttpCallback, "/createwithdraw", "POST", toQueryString(localHashMap), localErrorInfo, paramString5);
    }
    
    /**
     * Targets the games host through sendRequestToUrl. It carries the wallet password, which
     * buyRedEnvelopeNoPassword leaves out even though both use the same URL.
     */
    public static HttpTask buyRedEnvelope(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        ErrorInfo localErrorInfo = null;
        try
        {
            localHashMap.put("uid", paramString1);
            localHashMap.put("shopid", paramString2);
            localHashMap.put("num", paramString3);
            localHashMap.put("password", paramString4);
            localHashMap.put("paytype", paramString5);
            addCommonParams(localHashMap);
            localErrorInfo = sign(localHashMap);
            localHashMap.put("signature", localErrorInfo.getErrorMessage());
        }
        catch (Exception localException)
        {
        }
        // The full URL is passed here because ApiHosts.GAMES is a different base from the
        // ApiHosts.API that executeRequest would prepend.
        return sendRequestToUrl(paramHttpCallback, ApiHosts.GAMES + "/buyredenvelope", "POST", toQueryString(localHashMap), localErrorInfo, paramString6);
    }

	// signature: MD5 over every key in sorted order, each followed by its value
	private static ErrorInfo sign(Map<String, String> paramMap)
	{
		// A fresh ErrorInfo is created on every call. It carries the digest back to the caller and
		// is later handed to the HttpTask as its result listener.
		ErrorInfo localErrorInfo = new ErrorInfo();
		StringBuilder localStringBuilder = new StringBuilder();
		// Arrays.sort on the key strings uses natural String order, which compares UTF-16 code
		// units. For example "uid", "key" and "shopid" sort to key, shopid, uid, and "coupon_id"
		// sorts before "couponid" because '_' comes before 'i'.
		Object[] arrayOfObject = paramMap.keySet().toArray();
		Arrays.sort(arrayOfObject);
		for (int i = 0; i < arrayOfObject.length; i++)
		{
			Object localObject = arrayOfObject[i];
			// Key and value are appended with no separator. For example {uid=7, shopid=12} becomes
			// "shopid12uid7" before hashing.
			localStringBuilder.append(localObject);
			localStringBuilder.append(paramMap.get(localObject));
		}
		// The digest of the joined string becomes the ErrorInfo's error message. Callers read it
		// back with getErrorMessage and store it under "signature".
		localErrorInfo.setErrorMessage(Nativecore.MD5Encrypt(localStringBuilder.toString()));
		return localErrorInfo;
	}

	// URL-encodes with '*' as %2A and space as %20, leaving '~' and '|' readable
	private static String urlEncode(String paramString)
	{
		String str = null;
		try
		{
			// URLEncoder form encoding leaves letters, digits, '.', '-', '_' and '*' as they are,
			// turns a space into '+', and percent-encodes everything else in UTF-8. So '~' becomes
			// %7E, '|' becomes %7C, and a literal '+' becomes %2B.
			str = URLEncoder.encode(paramString, "UTF-8");
		}
		catch (UnsupportedEncodingException localUnsupportedEncodingException)
		{
		}
		// Sized to the encoded length. The buffer may still grow, because each '*' is replaced by
		// three characters.
		StringBuffer localStringBuffer = new StringBuffer(str.length());
		// Rewrites the form encoding character by character. For example "a b*~|" encodes to
		// "a+b*%7E%7C" and comes out as "a%20b%2A~|". A literal '+' in the input was already
		// turned into %2B, so the '+' rule only ever sees encoded spaces.
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if (c == '*')
				localStringBuffer.append("%2A");
			else if (c == '+')
				localStringBuffer.append("%20");
			else if ((c == '%') && (i + 1 < str.length()) && (str.charAt(i + 1) == '7') && (str.charAt(i + 2) == 'E'))
			{
				// Restores '~' in place of the three characters %7E.
				localStringBuffer.append('~');
				// Skips the two hex digits that belong to the escape just replaced; the loop's own
				// i++ then moves past the third character.
				i += 2;
			}
			else if ((c == '%') && (i + 1 < str.length()) && (str.charAt(i + 1) == '7') && (str.charAt(i + 2) == 'C'))
			{
				// Restores '|' in place of %7C, the same way as the '~' case above.
				localStringBuffer.append('|');
				i += 2;
			}
			else
				localStringBuffer.append(c);
		}
		// Returns the adjusted string, which toQueryString appends after "key=".
		return localStringBuffer.toString();
	}

	/**
	 * Carries no endpoint fields, only the shared ones, posted to /getallnum.
	 */
	public static HttpTask getAllNum(HttpCallback paramHttpCallback, String paramString)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/getallnum", "POST", toQueryString(localHashMap), localErrorInfo, paramString);
	}

	/**
	 * Sends shopid alone to /ratingaggregation; the second string is the tag.
	 */
	public static HttpTask getRatingAggregation(HttpCallback paramHttpCallback, String paramString1, String paramString2)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("shopid", paramString1);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/ratingaggregation", "POST", toQueryString(localHashMap), localErrorInfo, paramString2);
	}

	/**
	 * Sends couponcode and shopid to /getcoupon. With no try block, any exception while building
	 * propagates to the caller.
	 */
	public static HttpTask getCoupon(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("couponcode", paramString1);
		localHashMap.put("shopid", paramString2);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/getcoupon", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * title and content are free text. Spaces in them go out as %20 and '*' as %2A through
	 * urlEncode, while the digest is computed over the raw text.
	 */
	public static HttpTask addShopMessage(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("shopid", paramString1);
		localHashMap.put("title", paramString2);
		localHashMap.put("content", paramString3);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/addshopmessage", "POST", toQueryString(localHashMap), localErrorInfo, paramString4);
	}

	/**
	 * Sends the new wallet password together with the captcha to /resetwalletpassword.
	 * setWalletPassword sends a password without any captcha.
	 */
	public static HttpTask resetWalletPassword(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4, String paramString5)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("uid", paramString1);
		localHashMap.put("shopid", paramString2);
		localHashMap.put("password", paramString3);
		localHashMap.put("captcha", paramString4);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/resetwalletpassword", "POST", toQueryString(localHashMap), localErrorInfo, paramString5);
	}

	/**
	 * Sends the task id, shopid, type and paging to the games host's /redpapergetlist.
	 * getRedPaperListByType builds the same request.
	 */
	public static HttpTask getRedPaperList(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4, String paramString5, String paramString6)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("redpapertaskid", paramString1);
			localHashMap.put("shopid", paramString2);
			localHashMap.put("type", paramString3);
			localHashMap.put("page", paramString4);
			localHashMap.put("num", paramString5);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return sendRequestToUrl(paramHttpCallback, ApiHosts.GAMES + "/redpapergetlist", "POST", toQueryString(localHashMap), localErrorInfo, paramString6);
	}

	/**
	 * Adds the fields every logged-in request shares. It must run before sign so they are covered
	 * by the digest. It overwrites any same-named key already in the map, except that "token" is
	 * left alone when no token is stored.
	 */
	private static void addCommonParams(Map<String, String> paramMap)
	{
		// Constant.interfaceid, mtime and key are sent and signed exactly as stored; nothing in
		// this class changes them.
		paramMap.put("interfaceid", Constant.interfaceid);
		
		paramMap.put("mtime", Constant.mtime);
		paramMap.put("key", Constant.key);
		// Reads the saved token with "" as the default. When nothing is stored the key is omitted
		// entirely, so the digest then covers one field fewer.
		String str = IApplication.getInstance().getUserPrefs().getString("token", "");
		if (!TextUtils.isEmpty(str))
			paramMap.put("token", str);
		// device is the fixed string "2" for every request built here, and addBaseParams sets the
		// same value.
		paramMap.put("device", "2");
		paramMap.put("ver", IApplication.getInstance().versionName);
		// Keeps the first ten digits of the millisecond clock, which is whole seconds while the
		// clock has thirteen digits. For example 1234567890123 becomes "1234567890".
		paramMap.put("timestamp", Long.toString(System.currentTimeMillis()).substring(0, 10));
	}

	/**
	 * Only the shared fields go to /getcategories.
	 */
	public static HttpTask getCategories(HttpCallback paramHttpCallback, String paramString)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/getcategories", "POST", toQueryString(localHashMap), localErrorInfo, paramString);
	}

	/**
	 * Sends the mobile number to /takeover/mobilecaptcha untrimmed. sendMobileVerification trims
	 * it and uses UrlPaths.registerSmsPath instead.
	 */
	public static HttpTask sendMobileCaptcha(HttpCallback paramHttpCallback, String paramString1, String paramString2)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("mobile", paramString1);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/takeover/mobilecaptcha", "POST", toQueryString(localHashMap), localErrorInfo, paramString2);
	}

	/**
	 * Sends shopid and the scanned qrcode string to /scanqrcode. The code text is encoded like any
	 * other value.
	 */
	public static HttpTask scanQrCode(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("shopid", paramString1);
		localHashMap.put("qrcode", paramString2);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/scanqrcode", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * The key "coupon_id" uses an underscore, unlike "couponid" elsewhere, and it sorts
	 * accordingly in sign. repeatdates is forwarded as the caller's string.
	 */
	public static HttpTask editThreeHourRules(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("shopid", paramString1);
		localHashMap.put("repeatdates", paramString2);
		localHashMap.put("coupon_id", paramString3);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/editthreehourrules", "POST", toQueryString(localHashMap), localErrorInfo, paramString4);
	}

	/**
	 * Same games URL as buyRedEnvelope, but with no "password" key, so the signed set is uid,
	 * shopid, num, paytype and the shared fields.
	 */
	public static HttpTask buyRedEnvelopeNoPassword(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4, String paramString5)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("uid", paramString1);
			localHashMap.put("shopid", paramString2);
			localHashMap.put("num", paramString3);
			localHashMap.put("paytype", paramString4);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return sendRequestToUrl(paramHttpCallback, ApiHosts.GAMES + "/buyredenvelope", "POST", toQueryString(localHashMap), localErrorInfo, paramString5);
	}

	/**
	 * Builds exactly the same fields and URL as getRedPaperList. The two methods currently produce
	 * identical requests.
	 */
	public static HttpTask getRedPaperListByType(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4, String paramString5, String paramString6)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("redpapertaskid", paramString1);
			localHashMap.put("shopid", paramString2);
			localHashMap.put("type", paramString3);
			localHashMap.put("page", paramString4);
			localHashMap.put("num", paramString5);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return sendRequestToUrl(paramHttpCallback, ApiHosts.GAMES + "/redpapergetlist", "POST", toQueryString(localHashMap), localErrorInfo, paramString6);
	}

	/**
	 * Lighter set used by login, buildLoginQuery, sendFindPasswordSms and resetPasswordByMobile.
	 * It has no mtime and no stored token, so those requests are signed over fewer keys than
	 * logged-in ones.
	 */
	private static void addBaseParams(Map<String, String> paramMap)
	{
		paramMap.put("interfaceid", Constant.interfaceid);
		paramMap.put("key", Constant.key);
		paramMap.put("device", "2");
		paramMap.put("ver", IApplication.getInstance().versionName);
		// new Date().getTime() reads the same millisecond clock as System.currentTimeMillis, cut
		// to ten digits in the same way as in addCommonParams.
		paramMap.put("timestamp", Long.toString(new Date().getTime()).substring(0, 10));
	}

	/**
	 * Always sends the tag "", so executeRequest always uses the HttpTask constructor without a
	 * tag here.
	 */
	public static HttpTask getMyCouponsOfShop(HttpCallback paramHttpCallback, String paramString)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("shopid", paramString);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/getmycouponsofshop", "POST", toQueryString(localHashMap), localErrorInfo, "");
	}

	/**
	 * Sends shopid to /myshopinfo. The second string is the tag.
	 */
	public static HttpTask getMyShopInfo(HttpCallback paramHttpCallback, String paramString1, String paramString2)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("shopid", paramString1);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/myshopinfo", "POST", toQueryString(localHashMap), localErrorInfo, paramString2);
	}

	/**
	 * Posts shopid, uid and the free-text content to /feedback with a fixed empty tag.
	 */
	public static HttpTask submitFeedback(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("shopid", paramString1);
			localHashMap.put("uid", paramString2);
			localHashMap.put("content", paramString3);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/feedback", "POST", toQueryString(localHashMap), localErrorInfo, "");
	}

	/**
	 * Sends shopid with page and num to /getshopmessage; the last string is the tag.
	 */
	public static HttpTask getShopMessages(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("shopid", paramString1);
			localHashMap.put("page", paramString2);
			localHashMap.put("num", paramString3);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/getshopmessage", "POST", toQueryString(localHashMap), localErrorInfo, paramString4);
	}

	/**
	 * Posts uid, shopid and paging to the games host's /shopredenvelopelist through
	 * sendRequestToUrl.
	 */
	public static HttpTask getShopRedEnvelopeList(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4, String paramString5)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("uid", paramString1);
			localHashMap.put("shopid", paramString2);
			localHashMap.put("page", paramString3);
			localHashMap.put("num", paramString4);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return sendRequestToUrl(paramHttpCallback, ApiHosts.GAMES + "/shopredenvelopelist", "POST", toQueryString(localHashMap), localErrorInfo, paramString5);
	}

	/**
	 * Sends shopid to /shopdetail with the caller's tag.
	 */
	public static HttpTask getShopDetail(HttpCallback paramHttpCallback, String paramString1, String paramString2)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("shopid", paramString1);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/shopdetail", "POST", toQueryString(localHashMap), localErrorInfo, paramString2);
	}

	/**
	 * The first argument is the shopid and the second the couponid, even though couponid is put
	 * into the map first; map order does not matter to sign or to the body.
	 */
	public static HttpTask disableCoupon(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("couponid", paramString2);
			localHashMap.put("shopid", paramString1);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/disablecoupon", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Sends the old and new password, uid and token to /changepassword with a fixed empty tag.
	 */
	public static HttpTask changePassword(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("oldpassword", paramString1);
			localHashMap.put("newpassword", paramString2);
			localHashMap.put("uid", paramString3);
			// This caller-supplied token is replaced by addCommonParams whenever a token is stored
			// in the user prefs; it is only sent when the stored token is empty.
			localHashMap.put("token", paramString4);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/changepassword", "POST", toQueryString(localHashMap), localErrorInfo, "");
	}

	/**
	 * Posts uid, shopid and paging to the games host's /redpapertasklist.
	 */
	public static HttpTask getRedPaperTaskList(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4, String paramString5)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("uid", paramString1);
			localHashMap.put("shopid", paramString2);
			localHashMap.put("page", paramString3);
			localHashMap.put("num", paramString4);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return sendRequestToUrl(paramHttpCallback, ApiHosts.GAMES + "/redpapertasklist", "POST", toQueryString(localHashMap), localErrorInfo, paramString5);
	}

	/**
	 * Sends shopid to /shopmembercount with the caller's tag.
	 */
	public static HttpTask getShopMemberCount(HttpCallback paramHttpCallback, String paramString1, String paramString2)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("shopid", paramString1);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/shopmembercount", "POST", toQueryString(localHashMap), localErrorInfo, paramString2);
	}

	/**
	 * The page and num strings are forwarded, and the tag is fixed to "". getShopRatingsWithTag
	 * sends the same fields to the same path and only adds a caller-chosen tag.
	 */
	public static HttpTask getShopRatings(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("shopid", paramString1);
			localHashMap.put("page", paramString2);
			localHashMap.put("num", paramString3);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/getshopratings", "POST", toQueryString(localHashMap), localErrorInfo, "");
	}

	/**
	 * The fourth string is only the tag; no rating tag or filter field is added to the request.
	 */
	public static HttpTask getShopRatingsWithTag(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("shopid", paramString1);
			localHashMap.put("page", paramString2);
			localHashMap.put("num", paramString3);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/getshopratings", "POST", toQueryString(localHashMap), localErrorInfo, paramString4);
	}

	/**
	 * Sends uid, shopid, status and rate to /setgivestatus as the given strings.
	 */
	public static HttpTask setGiveStatus(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("uid", paramString1);
		localHashMap.put("shopid", paramString2);
		localHashMap.put("status", paramString3);
		localHashMap.put("rate", paramString4);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/setgivestatus", "POST", toQueryString(localHashMap), localErrorInfo, paramString5);
	}

	/**
	 * Sends shopid to /environmentimages; removeEnvironmentImage deletes one entry by its "id".
	 */
	public static HttpTask getEnvironmentImages(HttpCallback paramHttpCallback, String paramString1, String paramString2)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("shopid", paramString1);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/environmentimages", "POST", toQueryString(localHashMap), localErrorInfo, paramString2);
	}

	/**
	 * Sends shopid and couponid to /shopandcoupon.
	 */
	public static HttpTask getShopAndCoupon(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("shopid", paramString1);
			localHashMap.put("couponid", paramString2);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/shopandcoupon", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * The page size is fixed at "20", so a caller controls only page and status.
	 */
	public static HttpTask getOrderList(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3, String paramString4)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("shopid", paramString1);
			localHashMap.put("page", paramString2);
			// The fixed page size of 20 is shared by getWithdrawPending, getWithdrawHistory and
			// getOrderPayList.
			localHashMap.put("num", "20");
			localHashMap.put("status", paramString3);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/orderlist", "POST", toQueryString(localHashMap), localErrorInfo, paramString4);
	}

	/**
	 * starttime and endtime are forwarded as the caller's strings without any parsing, together
	 * with the broadcast content.
	 */
	public static HttpTask addBroadcast(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4, String paramString5)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("shopid", paramString1);
		localHashMap.put("content", paramString2);
		localHashMap.put("starttime", paramString3);
		localHashMap.put("endtime", paramString4);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/addbroadcast", "POST", toQueryString(localHashMap), localErrorInfo, paramString5);
	}

	/**
	 * Sends shopid to /getallproducts. Unlike getProductsAndCategories, it has no try block.
	 */
	public static HttpTask getAllProducts(HttpCallback paramHttpCallback, String paramString1, String paramString2)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("shopid", paramString1);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/getallproducts", "POST", toQueryString(localHashMap), localErrorInfo, paramString2);
	}

	/**
	 * Takes the shopid from the saved user prefs instead of from an argument. The arguments are
	 * the rating id, the answer text and the tag.
	 */
	public static HttpTask replyShopRating(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			// If no shopid is saved, the default "" is signed and sent as an empty shopid.
			String str = IApplication.getInstance().getUserPrefs().getString("shopid", "");
			localHashMap.put("id", paramString1);
			localHashMap.put("answer", paramString2);
			localHashMap.put("shopid", str);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/replyshoprating", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * uid and password are trimmed before signing, so " 1234 " is verified as "1234". shopid is
	 * used untrimmed.
	 */
	public static HttpTask verifyWalletPassword(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("uid", paramString1.trim());
		localHashMap.put("shopid", paramString2);
		localHashMap.put("password", paramString3.trim());
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/verifywalletpassword", "POST", toQueryString(localHashMap), localErrorInfo, paramString4);
	}

	/**
	 * The mobile number is trimmed and sent to the path held in UrlPaths.registerSmsPath, with the
	 * shared fields signed alongside.
	 */
	public static HttpTask sendMobileVerification(HttpCallback paramHttpCallback, String paramString1, String paramString2)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("mobile", paramString1.trim());
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, UrlPaths.registerSmsPath, "POST", toQueryString(localHashMap), localErrorInfo, paramString2);
	}

	/**
	 * Sends productid and shopid to /deleteproduct.
	 */
	public static HttpTask deleteProduct(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("productid", paramString1);
			localHashMap.put("shopid", paramString2);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/deleteproduct", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Sends uid, shopid and status to /setredpaperstatus on the API host, not the games host.
	 */
	public static HttpTask setRedPaperStatus(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("uid", paramString1);
		localHashMap.put("shopid", paramString2);
		localHashMap.put("status", paramString3);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/setredpaperstatus", "POST", toQueryString(localHashMap), localErrorInfo, paramString4);
	}

	/**
	 * Sends shopid to /getbroadcastinfo with the caller's tag.
	 */
	public static HttpTask getBroadcastInfo(HttpCallback paramHttpCallback, String paramString1, String paramString2)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("shopid", paramString1);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/getbroadcastinfo", "POST", toQueryString(localHashMap), localErrorInfo, paramString2);
	}

	/**
	 * Identifies the category under "typeid". updateProductCategory uses "categoryid" for its
	 * target.
	 */
	public static HttpTask removeProductCategory(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("typeid", paramString1);
			localHashMap.put("shopid", paramString2);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/removeproductcategory", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Sends uid, shopid and page with the fixed num "20" to /getwithdrawpending.
	 */
	public static HttpTask getWithdrawPending(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("uid", paramString1);
		localHashMap.put("shopid", paramString2);
		localHashMap.put("page", paramString3);
		localHashMap.put("num", "20");
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/getwithdrawpending", "POST", toQueryString(localHashMap), localErrorInfo, paramString4);
	}

	/**
	 * Removes one image by id for the given shop via /removeenvironmentimage.
	 */
	public static HttpTask removeEnvironmentImage(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("id", paramString1);
			localHashMap.put("shopid", paramString2);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/removeenvironmentimage", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Same fields as getWithdrawPending, sent to /getwithdrawhistory.
	 */
	public static HttpTask getWithdrawHistory(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("uid", paramString1);
		localHashMap.put("shopid", paramString2);
		localHashMap.put("page", paramString3);
		localHashMap.put("num", "20");
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/getwithdrawhistory", "POST", toQueryString(localHashMap), localErrorInfo, paramString4);
	}

	/**
	 * Sends shopid and page, with num fixed at "20", to /orderpaylist.
	 */
	public static HttpTask getOrderPayList(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("shopid", paramString1);
			localHashMap.put("page", paramString2);
			localHashMap.put("num", "20");
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/orderpaylist", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Sets the wallet password from uid, shopid and the password alone; resetWalletPassword
	 * additionally needs a captcha.
	 */
	public static HttpTask setWalletPassword(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("uid", paramString1);
		localHashMap.put("shopid", paramString2);
		localHashMap.put("password", paramString3);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/setwalletpassword", "POST", toQueryString(localHashMap), localErrorInfo, paramString4);
	}

	/**
	 * Sends uid and shopid to /resetwalletsendsms.
	 */
	public static HttpTask resetWalletSendSms(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("uid", paramString1);
		localHashMap.put("shopid", paramString2);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/resetwalletsendsms", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Unlike the order and withdraw lists, the page size here comes from the caller.
	 */
	public static HttpTask getBroadcastList(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("shopid", paramString1);
		localHashMap.put("page", paramString2);
		localHashMap.put("num", paramString3);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/getbroadcastlist", "POST", toQueryString(localHashMap), localErrorInfo, paramString4);
	}

	/**
	 * Sends uid and shopid to /accountsummary. getAccountSummaryDay adds type and page.
	 */
	public static HttpTask getAccountSummary(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("uid", paramString1);
		localHashMap.put("shopid", paramString2);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/accountsummary", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Sends shopid with caller-chosen page and num to /getbroadcasttradinglist.
	 */
	public static HttpTask getBroadcastTradingList(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3,
			String paramString4)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("shopid", paramString1);
		localHashMap.put("page", paramString2);
		localHashMap.put("num", paramString3);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/getbroadcasttradinglist", "POST", toQueryString(localHashMap), localErrorInfo, paramString4);
	}

	/**
	 * Sends uid and shopid to /getpaytype.
	 */
	public static HttpTask getPayType(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("uid", paramString1);
		localHashMap.put("shopid", paramString2);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/getpaytype", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Sends uid and shopid to /getshopauthstatus.
	 */
	public static HttpTask getShopAuthStatus(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("uid", paramString1);
		localHashMap.put("shopid", paramString2);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/getshopauthstatus", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Sends uid and shopid to /getwalletagreementurl.
	 */
	public static HttpTask getWalletAgreementUrl(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("uid", paramString1);
		localHashMap.put("shopid", paramString2);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/getwalletagreementurl", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * openOnlinePay and closeOnlinePay send the same uid and shopid and differ only in path.
	 */
	public static HttpTask openOnlinePay(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("uid", paramString1);
		localHashMap.put("shopid", paramString2);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/openonlinepay", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Sends uid and shopid to /closeonlinepay.
	 */
	public static HttpTask closeOnlinePay(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("uid", paramString1);
		localHashMap.put("shopid", paramString2);
		addCommonParams(localHashMap);
		ErrorInfo localErrorInfo = sign(localHashMap);
		localHashMap.put("signature", localErrorInfo.getErrorMessage());
		return executeRequest(paramHttpCallback, "/closeonlinepay", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Posts uid and shopid to the games host's /getfreeredenvelope.
	 */
	public static HttpTask getFreeRedEnvelope(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("uid", paramString1);
			localHashMap.put("shopid", paramString2);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return sendRequestToUrl(paramHttpCallback, ApiHosts.GAMES + "/getfreeredenvelope", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Posts uid and shopid to the games host's /getshopgameinfo.
	 */
	public static HttpTask getShopGameInfo(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("uid", paramString1);
			localHashMap.put("shopid", paramString2);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return sendRequestToUrl(paramHttpCallback, ApiHosts.GAMES + "/getshopgameinfo", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Posts uid and shopid to the games host's /shopredenvelopenum.
	 */
	public static HttpTask getShopRedEnvelopeNum(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("uid", paramString1);
			localHashMap.put("shopid", paramString2);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return sendRequestToUrl(paramHttpCallback, ApiHosts.GAMES + "/shopredenvelopenum", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Posts uid and shopid to the games host's /getredenvelopebuypara.
	 */
	public static HttpTask getRedEnvelopeBuyPara(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("uid", paramString1);
			localHashMap.put("shopid", paramString2);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return sendRequestToUrl(paramHttpCallback, ApiHosts.GAMES + "/getredenvelopebuypara", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Posts uid and shopid to the games host's /getshopgameruleurl.
	 */
	public static HttpTask getShopGameRuleUrl(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("uid", paramString1);
			localHashMap.put("shopid", paramString2);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return sendRequestToUrl(paramHttpCallback, ApiHosts.GAMES + "/getshopgameruleurl", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}
	/**
	 * Although it sits beside the games calls, this one goes through executeRequest to the API
	 * host's /getgiveinfourl.
	 */
	public static HttpTask getGiveInfoUrl(HttpCallback paramHttpCallback, String paramString1, String paramString2, String paramString3)
	{
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		ErrorInfo localErrorInfo = null;
		try
		{
			localHashMap.put("uid", paramString1);
			localHashMap.put("shopid", paramString2);
			addCommonParams(localHashMap);
			localErrorInfo = sign(localHashMap);
			localHashMap.put("signature", localErrorInfo.getErrorMessage());
		}
		catch (Exception localException)
		{
		}
		return executeRequest(paramHttpCallback, "/getgiveinfourl", "POST", toQueryString(localHashMap), localErrorInfo, paramString3);
	}

	/**
	 * Signs the parameters and sends them to path on the API host.
	 */
	private static HttpTask post(HttpCallback callback, String path, HashMap<String, String> params, String tag)
	{
		// Runs the same sequence the hand-written methods use, without a try block. The passed map
		// is changed in place, so a caller that reuses it would find the shared fields and the old
		// "signature" in it, and the next sign would cover that stale signature.
		addCommonParams(params);
		ErrorInfo errorInfo = sign(params);
		params.put("signature", errorInfo.getErrorMessage());
		return executeRequest(callback, path, "POST", toQueryString(params), errorInfo, tag);
	}

	/**
	 * Sends shopid to /getbmssetting through post.
	 */
	public static HttpTask getBMSSetting(HttpCallback callback, String shopid, String tag)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("shopid", shopid);
		return post(callback, "/getbmssetting", params, tag);
	}

	/**
	 * setBMSStatus and setBMSSwitchStatus send the same shopid, code and cmd fields and differ
	 * only in path.
	 */
	public static HttpTask setBMSStatus(HttpCallback callback, String shopid, String code, String cmd, String tag)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("shopid", shopid);
		params.put("code", code);
		params.put("cmd", cmd);
		return post(callback, "/setbmsstatus", params, tag);
	}

	/**
	 * Sends shopid, code and cmd to /setbmsswitch.
	 */
	public static HttpTask setBMSSwitchStatus(HttpCallback callback, String shopid, String code, String cmd, String tag)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("shopid", shopid);
		params.put("code", code);
		params.put("cmd", cmd);
		return post(callback, "/setbmsswitch", params, tag);
	}

	/**
	 * servicetime is forwarded as the caller's string to /setbmsservicetime.
	 */
	public static HttpTask setBMSServiceTime(HttpCallback callback, String shopid, String servicetime, String tag)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("shopid", shopid);
		params.put("servicetime", servicetime);
		return post(callback, "/setbmsservicetime", params, tag);
	}

	/**
	 * Sends startprice, state and bmsplus with the shopid, all as the given strings.
	 */
	public static HttpTask setBMSStartPrice(HttpCallback callback, String shopid, String startprice, String state, String bmsplus, String tag)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("shopid", shopid);
		params.put("startprice", startprice);
		params.put("state", state);
		params.put("bmsplus", bmsplus);
		return post(callback, "/setbmsstartprice", params, tag);
	}

	/**
	 * Sends uid, shopid, type and page to /accountsummaryday. No num is added here.
	 */
	public static HttpTask getAccountSummaryDay(HttpCallback callback, String uid, String shopid, String type, String page, String tag)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("shopid", shopid);
		params.put("type", type);
		params.put("page", page);
		return post(callback, "/accountsummaryday", params, tag);
	}

	/**
	 * The path comes from UrlPaths.shopNameSmsPath; the mobile number is sent untrimmed.
	 */
	public static HttpTask sendShopNameSms(HttpCallback callback, String mobile, String tag)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		return post(callback, UrlPaths.shopNameSmsPath, params, tag);
	}

	/**
	 * Sends mobile and verifycode to UrlPaths.shopNamePath.
	 */
	public static HttpTask getShopName(HttpCallback callback, String mobile, String verifycode, String tag)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("verifycode", verifycode);
		return post(callback, UrlPaths.shopNamePath, params, tag);
	}

	/**
	 * The type keys use underscores ("big_type_id", "type_id"). In sign they sort after
	 * "bigtypeid"-style keys would not apply here, but they do sort before any key sharing their
	 * prefix without the underscore.
	 */
	public static HttpTask submitShop(HttpCallback callback, String uid, String username, String bigTypeId, String typeId, String tag)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("username", username);
		params.put("big_type_id", bigTypeId);
		params.put("type_id", typeId);
		return post(callback, "/submitshop", params, tag);
	}

	/**
	 * Sends the single "param" value with page and num to /getshopinfo.
	 */
	public static HttpTask getShopInfo(HttpCallback callback, String param, String page, String num, String tag)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("param", param);
		params.put("page", page);
		params.put("num", num);
		return post(callback, "/getshopinfo", params, tag);
	}
}
