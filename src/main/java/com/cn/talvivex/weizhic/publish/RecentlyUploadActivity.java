/*
 * Lists the shop's budget red-packet tasks page by page and opens a detail screen for a tapped
 * packet. onCreate sends the first page request and wires up the pull-to-refresh list. Every
 * server reply comes back through onFinish, which branches on the request tag ("budget",
 * "getShopgameinfo", "packetcount"). currentPage and totalPages are shared between the request
 * builder and the reply handler: a successful page is appended to redPackets, and currentPage
 * advances while more pages remain. The rule button starts a two-step chain: game info first,
 * then, if free packets exist, the packet count, whose reply opens the upload screen.
 */
package com.cn.talvivex.weizhic.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.network.model.json.JsonParser;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.RedPacketAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.RedPacketBean;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.SingleListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我已上传Activity
 *
 */
public class RecentlyUploadActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ImageView backButton;
    private TextView titleView;
    private Button gameButton;
    /** 列表控件 */
    SingleListView listView;
    /** 数据适配器 */
    private RedPacketAdapter adapter;

    /**
     * Set from the "totalpage" field of each successful "budget" reply; 0 means there are no
     * packets and switches the screen to the empty layout.
     */
    private int totalPages;//总页数
    /** 页码，默认显示第1页 */
    int currentPage = 1;

    /**
     * Puts paging back on page 1 without touching redPackets or totalPages, so the caller decides
     * whether rows already loaded are kept or cleared.
     */
    static void resetPage(RecentlyUploadActivity activity) {
        activity.currentPage = 1;
    }

    /**
     * Accumulates rows across pages: onFinish appends each page and hands the whole list to the
     * adapter, and onItemClick reads from it by list position.
     */
    List<RedPacketBean> redPackets;//红包的集合

    private LinearLayout emptyLayout;//空布局

    private ImageView emptyImage;
    private TextView emptyText;
    private TextView emptyHint;

    /**
     * 请求我已上传
     */
    final void requestBudgetList() {

        // Sends currentPage as a string with a fixed page size of 20 and the tag "budget", which
        // onFinish uses to route the reply; the returned handle goes into httpRequest from
        // BaseActivity. currentPage already names the next page to fetch, because onFinish
        // advances it after every page that is not the last.
        httpRequest = ShopApi.getRedPaperTaskList(this, IApplication.getInstance().getUserString("uid"),
                IApplication.getInstance().getUserString("shopid"),
                currentPage+"","20","budget");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //返回点击事件
            case R.id.back:
                removeActivity(RecentlyUploadActivity.this);
                break;
            case R.id.rule_button:

                // First step of the upload chain: the "getShopgameinfo" reply decides in onFinish
                // whether to open the welcome games screen or to ask for the remaining packet
                // count.
                httpRequest = ShopApi.getShopGameInfo(RecentlyUploadActivity.this,
                        IApplication.getInstance().getUserString("uid"),
                        IApplication.getInstance().getUserString("shopid"), "getShopgameinfo");
                break;

            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discount_info_activity);


        // Created before the first request is sent, so onFinish always has a list to append to.
        redPackets = new ArrayList<RedPacketBean>();

        requestBudgetList();

        backButton = (ImageView)findViewById(R.id.back);
        gameButton = (Button)findViewById(R.id.rule_button);
        listView = (SingleListView)findViewById(R.id.listview);

        emptyImage = (ImageView)findViewById(R.id.share_info_txzt_iv);
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText("游戏红包");

        emptyLayout = (LinearLayout)findViewById(R.id.layout_null);
        emptyText = (TextView)findViewById(R.id.empty_text);
        emptyHint = (TextView)findViewById(R.id.empty_text_hint);

        adapter = new RedPacketAdapter(RecentlyUploadActivity.this);

        listView.setListAdapter(adapter);
        // Only pull-to-refresh is switched on here; load-more is turned on or off later by
        // onFinish, depending on whether pages remain.
        listView.setPullRefreshEnable(true);

        backButton.setOnClickListener(this);
        gameButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);

        listView.setOnRefreshListener(new RecentlyUploadRefreshListener(RecentlyUploadActivity.this));
        listView.setOnLoadMoreListener(new RecentlyUploadLoadMoreListener(RecentlyUploadActivity.this));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        redPackets = null;
    }


    @Override
    public void onFinish(boolean isSuccess, String response, String tag) {
        super.onFinish(isSuccess, response, tag);

        // Both indicators are stopped for every reply, whatever its tag or outcome, so a failed
        // request does not leave the list stuck refreshing or loading.
        listView.stopRefresh();
        listView.stopLoadMore();

        if (isSuccess) {

            if ("budget".equals(tag)) {
                try {
                    JSONObject dataJson = new JSONObject(response);

                    int mCode = dataJson.getInt("code");

                    // A code of 1 is success, 0 carries a server message in "msg", and any other
                    // value is reported as no more data.
                    if (1 == mCode) {
                        JSONArray discountJson = dataJson.optJSONArray("redpapertasklist");
                        // totalpage arrives as a string and is parsed to an int here.
                        totalPages = Integer.parseInt(dataJson.getString("totalpage"));

                        JsonParser parser = new JsonParser();
                        List<RedPacketBean> t = JsonParser.parseArray(discountJson, RedPacketBean.class);


                        // Example with totalpage 3: the page 1 reply moves currentPage to 2 and
                        // keeps load-more on, and page 2 moves it to 3. The page 3 reply finds
                        // currentPage equal to totalPages, so currentPage stays at 3, load-more is
                        // turned off and the footer is hidden. Each page's rows are appended, not
                        // replaced.
                        if (totalPages != 0) {
                            if (currentPage < totalPages) {
                                currentPage++;
                                listView.setPullLoadEnable(true);
                            } else {
                                listView.setPullLoadEnable(false);
                                listView.hideFooter();
                            }

                            redPackets.addAll(t);

                            adapter.setRedPackets(redPackets);
                        } else {
                            //没有数据显示的情况
                            listView.setPullLoadEnable(false);
                            listView.hideFooter();
                            // This branch runs only when totalpage is 0, and nothing else in this
                            // class undoes these visibility changes.
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyImage.setImageResource(R.drawable.titlebar_collection);
                            emptyText.setText(R.string.no_msg);
                            emptyHint.setText("");
                            listView.setVisibility(View.GONE);
                        }

                        // Runs after both the data branch and the empty branch.
                        adapter.notifyDataSetChanged();

                    } else if (mCode == 0) {
                        ToastUtils.show(this, dataJson.optString("msg"));
                    } else {
                        ToastUtils.show(this, "没有更多数据");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if ("getShopgameinfo".equals(tag)){//判断是否开通游戏红包权限

                try {
                    JSONObject dataJson = new JSONObject(response);
                    int mCode = dataJson.getInt("code");
                    if (1 == mCode){
                        String redNum = dataJson.getString("freeredenvelope");
                        // freeredenvelope is compared as text: "0" opens the welcome games screen,
                        // while any other value sends the "packetcount" request, whose reply opens
                        // the upload screen.
                        if ("0".equals(redNum)){
                            Intent intent = new Intent(RecentlyUploadActivity.this,WelecomeGamesActivity.class);
                            startActivity(intent);
                        }else {
                            //判断剩余游戏红包数量
                            httpRequest = ShopApi.getShopRedEnvelopeNum(RecentlyUploadActivity.this,
                                    IApplication.getInstance().getUserString("uid"),
                                    IApplication.getInstance().getUserString("shopid"), "packetcount");
                        }
                    }else{
                        ToastUtils.show(RecentlyUploadActivity.this, "服务器异常");
                    }
                } catch (Exception e) {
                    // Any exception here, including a missing field or a reply that is not JSON,
                    // gets the same toast as a code other than 1.
                    ToastUtils.show(RecentlyUploadActivity.this, "服务器异常");
                }
            }else if ("packetcount".equals(tag)){
                try {
                    JSONObject dataJson = new JSONObject(response);
                    int mCode = dataJson.getInt("code");
                    if (1 == mCode){
                        // num is passed on unchanged as the "count" extra; a reply whose code is
                        // not 1, or that fails to parse, opens nothing and shows nothing.
                        String num = dataJson.getString("num");
                        Intent intent = new Intent(RecentlyUploadActivity.this,UploadGamesRedEnvelope.class);
                        intent.putExtra("count",num);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // List positions are shifted by one against redPackets: position i maps to index i - 1, so
        // the first packet sits at position 1. The type string picks the screen: "3" and "4" both
        // open DetailUploadInfoActivity, "5" opens DetailGiftInfoActivity, and any other type does
        // nothing.
        String redPaperType = redPackets.get(i - 1).getType().toString();

        if (redPaperType.equals("3")) {
            Intent intent = new Intent(RecentlyUploadActivity.this, DetailUploadInfoActivity.class);
            // The title is read from the tapped row's red_style text view rather than from the
            // bean, so it carries whatever the adapter displayed.
            String title = ((TextView) view.findViewById(R.id.red_style)).getText().toString();
            String redPaperTaskId = redPackets.get(i - 1).getRedpapertaskid().toString();
            String redPaperImage = redPackets.get(i - 1).getImg().toString();
            String createdAt = redPackets.get(i - 1).getCreated_at();
            String money = redPackets.get(i - 1).getMoney().toString();
            String num = redPackets.get(i - 1).getNum().toString();
            String getMoneyMinConsume = redPackets.get(i - 1).getMoney_min_consume().toString();
            String getNum = redPackets.get(i - 1).getGetnum().toString();
            String usedNum = redPackets.get(i - 1).getUsednum().toString();
            String status = redPackets.get(i - 1).getStatus().toString();
            String endTime = redPackets.get(i - 1).getE_time().toString();
            String restNum = redPackets.get(i - 1).getRestnum().toString();
            String redPagerRule = redPackets.get(i - 1).getRule().toString();

            //预算红包
            intent.putExtra("type", redPaperType);
            intent.putExtra("title", title);
            intent.putExtra("redpapertaskid", redPaperTaskId);
            intent.putExtra("img",redPaperImage);
            intent.putExtra("created_at",createdAt);
            intent.putExtra("money",money);
            intent.putExtra("money_min_consume",getMoneyMinConsume);
            intent.putExtra("num",num);
            intent.putExtra("getnum",getNum);
            intent.putExtra("usednum",usedNum);
            intent.putExtra("status",status);
            intent.putExtra("restnum",restNum);
            intent.putExtra("rule",redPagerRule);
            intent.putExtra("e_time",endTime);
            startActivity(intent);
        }else if(redPaperType.equals("4")){
            // Gift packets send gift_content and gift_min_consume in place of the money and
            // money_min_consume extras used for type 3; the other keys are the same.
            String redPaperTaskId = redPackets.get(i - 1).getRedpapertaskid().toString();
            String img = redPackets.get(i - 1).getImg().toString();
            String created_at = redPackets.get(i - 1).getCreated_at().toString();

            String num = redPackets.get(i - 1).getNum().toString();
            String gift_content = redPackets.get(i - 1).getGift_content().toString();
            String gift_min_consume = redPackets.get(i - 1).getGift_min_consume().toString();
            String getnum = redPackets.get(i - 1).getGetnum().toString();
            String usednum = redPackets.get(i - 1).getUsednum().toString();
            String status = redPackets.get(i - 1).getStatus().toString();
            String rule = redPackets.get(i - 1).getRule().toString();


            String endTime = redPackets.get(i - 1).getE_time().toString();
            String restNum = redPackets.get(i - 1).getRestnum().toString();

            Intent  intent= new Intent(RecentlyUploadActivity.this,DetailUploadInfoActivity.class);
            String title = ((TextView) view.findViewById(R.id.red_style)).getText().toString();
            // 礼品红包
            intent.putExtra("type",redPaperType);
            intent.putExtra("title",title);
            intent.putExtra("redpapertaskid",redPaperTaskId);
            intent.putExtra("img",img);
            intent.putExtra("created_at",created_at);
            intent.putExtra("num",num);
            intent.putExtra("gift_content",gift_content);
            intent.putExtra("gift_min_consume",gift_min_consume);
            intent.putExtra("getnum",getnum);
            intent.putExtra("usednum",usednum);
            intent.putExtra("status",status);
            intent.putExtra("restnum",restNum);
            intent.putExtra("rule",rule);
            intent.putExtra("e_time",endTime);
            startActivity(intent);
        }else if(redPaperType.equals("5")){
            String redPaperTaskId = redPackets.get(i - 1).getRedpapertaskid().toString();
            String img = redPackets.get(i - 1).getImg().toString();
            String created_at = redPackets.get(i - 1).getCreated_at().toString();
            String numCount = redPackets.get(i - 1).getNum().toString();
            String getNum = redPackets.get(i - 1).getGetnum().toString();
            String status = redPackets.get(i - 1).getStatus().toString();
            // Type 5 takes its title from the te_title view and sends only seven extras, with no
            // type, rule, end time, used count or remaining count.
            String redPagerName = ((TextView) view.findViewById(R.id.te_title)).getText().toString();

            Intent intent = new Intent(RecentlyUploadActivity.this,DetailGiftInfoActivity.class);
            intent.putExtra("redpapertaskid",redPaperTaskId);
            intent.putExtra("img",img);
            intent.putExtra("created_at",created_at);
            intent.putExtra("num",numCount);
            intent.putExtra("getnum",getNum);
            intent.putExtra("status",status);
            intent.putExtra("title",redPagerName);
            startActivity(intent);
        }
    }

}
