/*
 * Parses a version-check reply. parse reads adv_url and the versioninfo object into fields,
 * publishes the download URI to the shared Constant.uri, and the getters expose the results.
 */
package com.cn.talvivex.weizhic.version;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新返回结果类
 */
public final class AppVerUpdateResponse extends BaseResponse
{
	private int updateVer;
	private String version;
	private String description;
	private String downloadUri;
	private String advUrl;
	
	public final boolean parse(final String json)
	{
		boolean bSucc = false;
		String str = null;
		try 
		{
			JSONObject obj_json = new JSONObject(json); 
			str = obj_json.getString("versioninfo");
			// A JSON null in versioninfo comes back from getString as "null", so parse returns
			// false. A missing key throws and also ends with false.
			if (!str.equals("null"))
			{
				// Stored before the versioninfo fields, so a later failure still leaves it set
				// while parse returns false. update_ver must be numeric text.
				advUrl=obj_json.optString("adv_url");
				obj_json = obj_json.getJSONObject("versioninfo");
				//版本强制升级标识
				this.updateVer =   Integer.parseInt(obj_json.getString("update_ver"));
				//版本号
				this.version = new String(obj_json.getString("version"));
				//下载地址
				this.downloadUri = new String(obj_json.getString("download"));
				Constant.uri = downloadUri;
				
				//版本升级描述
				this.description = new String(obj_json.getString("description"));
				
				bSucc = true;
			} 
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return bSucc;
	}

	public final String getDescription()
	{
		return description;
	}
	
	public final int getUpdateVer()
	{
		return updateVer;
	}
	

	public final String getAdvUrl() {
		return advUrl;
	}

	@Override
	public final String toString() 
	{
		return "AppVerUpdateResponse [m_adv_url=" + advUrl + ", m_strVersion=" + version
				+ ", m_strUri=" + downloadUri + ", m_strDescription=" + description
				+ ", m_nForce=" + updateVer + "]";
	}

}
