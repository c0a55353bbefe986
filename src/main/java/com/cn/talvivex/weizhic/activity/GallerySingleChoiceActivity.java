/*
 * Shows image files from the device's media store in a grid and returns one chosen path to the
 * caller. The "i8" extra, 0 when absent, sets the mode. Mode 0 returns the tapped path under "i1"
 * at once. Any other mode sends the path and mode to ImageClippingActivity with request code 101
 * and passes that screen's result intent back unchanged. onCreate loads the paths once, and grid
 * positions index straight into imagePaths.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cn.talvivex.weizhic.adapter.LocalImageAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GallerySingleChoiceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private List<String> imagePaths;
    private LocalImageAdapter imageAdapter;
    
    private int mode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, from any request, finishes this screen without setting a result,
        // so the caller receives Android's default RESULT_CANCELED.
        if (data == null) {
            finish();
        } else if (requestCode == 101) {
            String imagePath = data.getStringExtra("i7");
            // The clipping result is forwarded whole, but only when it carries "i7"; otherwise
            // this screen stays open.
            if (imagePath != null) {
            	setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice);
        mode = getIntent().getIntExtra("i8", 0);
        
        String[] proj={ MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
    	imagePaths = new ArrayList<>();

    	Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
    	if (cursor != null) {
    		while (cursor.moveToNext()) {
    			int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
    			String imagePath = cursor.getString(pathIndex);

    			// Paths containing "system" anywhere, and files that no longer exist, are skipped,
    			// so the list holds only files present on disk.
    			if (!imagePath.contains("system") && new File(imagePath).exists()) {
    				imagePaths.add(imagePath);
    			}
    		}
    		// The cursor is closed after the loop; a null cursor leaves the list empty and the
    		// grid blank.
    		cursor.close();
	    }	                
        if (imagePaths != null) {
            imageAdapter = new LocalImageAdapter(this, imagePaths);
        }
        
        gridView = (GridView) findViewById(R.id.gridView1);
        gridView.setAdapter(imageAdapter);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter was built from this same list, so the grid position maps directly to a path.
        String imagePath = imagePaths.get(position);
        if (imagePath != null) {
        	if (mode == 0) {
        		Intent data = new Intent();
        		data.putExtra("i1", imagePath);
        		setResult(RESULT_OK, data);
        		finish();
        	} else {
        		Intent intent = new Intent(this, ImageClippingActivity.class);
                intent.putExtra("i1", imagePath);
                intent.putExtra("i8", mode);
                startActivityForResult(intent, 101);
        	}
        }
    }
}
