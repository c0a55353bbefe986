/*
 * Fills a fixed information page with text and images chosen by two intent extras. pageIndex picks
 * the page and image_status picks between two resource sets, values 10 and 20; each matching pair
 * sets the title, description and main image, and any other pair leaves the layout's defaults.
 * Only the back button is wired, and it removes the screen.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;

public class WalletPapersMSGActivity extends BaseActivity {
    private ImageView backView;
    private int imageStatus;
    /**
     * Starts at -1, but onCreate replaces it with the extra.
     */
    private int pageIndex = -1;
    private ImageView stampImage;
    private ImageView stampOverlay;
    private TextView subtitleText;
    private TextView titleText;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv /* 2131099675 */:
                removeActivity(this);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_papers_msg);
        // Both extras default to 0, which matches no branch, so a launch without them shows the
        // layout as designed.
        this.pageIndex = getIntent().getIntExtra("pageIndex", 0);
        this.imageStatus = getIntent().getIntExtra("image_status", 0);
        this.backView = (ImageView) findViewById(R.id.back_iv);
        this.stampImage = (ImageView) findViewById(R.id.stamp_iv);
        this.titleText = (TextView) findViewById(R.id.title_content_tv);
        this.stampOverlay = (ImageView) findViewById(R.id.stamp_overlay_iv);
        this.subtitleText = (TextView) findViewById(R.id.stamp_name_title);
        this.backView.setOnClickListener(this);
        // Page 1 changes only the title, description and main image; page 2 with status 10 also
        // makes the overlay view visible and gives it its own background.
        if (this.pageIndex == 1) {
            if (this.imageStatus == 10) {
                this.titleText.setText(R.string.third_page_title_upload);
                this.stampImage.setBackgroundResource(R.drawable.icon_quality_certificate);
                this.subtitleText.setText(R.string.third_page_img_descript_upload);
            } else if (this.imageStatus == 20) {
                this.titleText.setText(R.string.third_page_title_unpload);
                this.stampImage.setBackgroundResource(R.drawable.icon_opening_permit);
                this.subtitleText.setText(R.string.third_page_img_descript_unpload);
            }
        } else if (this.pageIndex == 2) {
            if (this.imageStatus == 10) {
                // The overlay is made visible only here, so in every other case it keeps the
                // visibility set in the layout.
                this.stampOverlay.setVisibility(View.VISIBLE);
                this.stampImage.setBackgroundResource(R.drawable.wallet_oval_draw_stame_iv_bg);
                this.stampOverlay.setBackgroundResource(R.drawable.wallet_rect_draw_stame_iv_bg);
                this.titleText.setText(R.string.fouth_page_title_upload);
                this.subtitleText.setText(R.string.fouth_page_img_descript_upload);
            } else if (this.imageStatus == 20) {
                // Status 20 on page 2 leaves the overlay as the layout has it.
                this.stampImage.setBackgroundResource(R.drawable.idcard_back);
                this.titleText.setText(R.string.fouth_page_title_unpload);
                this.subtitleText.setText(R.string.fouth_page_img_descript_unpload);
            }
        }
    }
}
