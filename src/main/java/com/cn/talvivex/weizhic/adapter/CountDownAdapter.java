/*
 * Builds list rows for timed offers from maps keyed "imgurl", "title", "body", "endtime" and
 * "type". getView fills the image, the texts and the end date, then shows either the countdown
 * block or the sold-out block depending on type. It starts each row's clock from endtime against
 * the currentTime given to setData, and registers a CountDownFinishListener that writes into that
 * row's status text.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.view.widget.MyCountDownClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class CountDownAdapter extends BaseAdapter {
	 
	private Context context;
	private LayoutInflater inflater;
    private List<Map<String, Object>> items;
    private long currentTime = 0;
    /**
     * Reassigned on every getView call, so it points at the row built last; each
     * CountDownFinishListener keeps its own holder for that reason.
     */
    CountDownHolder holder= null;
    
    public CountDownAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }
    
    
    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep the old data until the
     * caller refreshes the list.
     */
    public void setData(List<Map<String, Object>> items, long currentTime) {
        this.items = items;
        this.currentTime = currentTime;
    }
    
    
    @Override
    public int getCount() {
        return items == null ? 0 : items.size(); 
    }
    
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	  // convertView is never reused: every call inflates a new view and builds a new holder,
    	  // so each row's clock and callback belong to that row alone.
    	  holder = new CountDownHolder(this);  
          convertView = inflater.inflate(R.layout.list_countdowney_item, null);
          /**图片**/
          holder.image = (ImageView) convertView.findViewById(2131100499);
          /**标题**/
          holder.title = (TextView) convertView.findViewById(R.id.tv_favourableTitle); 
          /** 内容**/
          holder.body = (TextView) convertView.findViewById(R.id.tv_favourableBody);
          /**倒计时布局**/
          holder.countdownLayout = (LinearLayout) convertView.findViewById(R.id.favourable_time_ll);
          /**售罄布局**/
          holder.soldOutLayout  = (LinearLayout) convertView.findViewById(R.id.favourable_soldout_ll);
          /**倒计时内容**/
          holder.status  = (TextView) convertView.findViewById(R.id.tv_status);
          /**倒计时**/
          holder.countDownClock = (MyCountDownClock) convertView.findViewById(R.id.cdcd_timer);
          holder.endTime = (TextView) convertView.findViewById(R.id.tv_endTime);
          
          convertView.setTag(holder);  
        
        // toString is called on the map value first, so a missing "imgurl" key throws
        // NullPointerException at this line.
        String picurl = items.get(position).get("imgurl").toString();
        if (picurl == null) {
            picurl = "";
        }
        if (picurl.startsWith("http://")) {
        	IApplication.getImageLoader().displayImage(picurl, holder.image, IApplication.getImageOptions());
        } else {
            holder.image.setImageResource(R.drawable.mybottom_bac_iv);
        }
       
        /**标题**/
        holder.title.setText(items.get(position).get("title").toString());
        /**内容**/
        String body  = items.get(position).get("body").toString();
        holder.body.setText(body);
        /**结束时间**/
        String endTimes = items.get(position).get("endtime").toString();
        
        // endtime holds seconds as text; for example "120" becomes 120000 ms. A non-numeric value
        // throws NumberFormatException.
        Long longTime = Long.parseLong(endTimes) * 1000;
        // Formats the date in the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		Date date = new Date(longTime);
		String dateStr = sdf.format(date);

        holder.endTime.setText(dateStr);
        
        String type = items.get(position).get("type").toString();
        //判断类型  1优惠到期  2优惠售罄
        if(type.equals("1")){
        	holder.countdownLayout.setVisibility(View.VISIBLE);
        	holder.soldOutLayout.setVisibility(View.GONE);
        	
        }else{
        	holder.countdownLayout.setVisibility(View.GONE);
        	holder.soldOutLayout.setVisibility(View.VISIBLE);
        }
        
		
    
		/**设置倒计时**/
		long timeEnd = Long.parseLong(items.get(position).get("endtime").toString() + "000");
		
        // The clock receives the end time in milliseconds together with the currentTime value
        // passed to setData.
        holder.countDownClock.setTarget(timeEnd, currentTime);
    	/**倒计时结束回调**/
        holder.countDownClock.setCallback(new CountDownFinishListener(holder));
        
        return convertView;
    }
}
