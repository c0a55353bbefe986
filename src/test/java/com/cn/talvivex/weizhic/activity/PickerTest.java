/*
 * Checks GallerySingleChoiceActivity and ImageClippingActivity together. Media is a
 * ContentProvider registered under MediaStore.AUTHORITY. It answers every query with one row
 * holding id 1 and the path in its static field, so the gallery grid shows exactly the one photo
 * written by ClaimShopTest.photo. gallery() sets that path, registers the provider, builds the
 * activity and clicks the only cell. Without an "i8" extra the pick comes back at once in "i1".
 * With "i8" the pick goes to the crop screen, whose saved file comes back in "i7".
 */
package com.cn.talvivex.weizhic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.cn.talvivex.weizhic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;

/** The shared pickers: one image from the device's gallery, and the square crop saved as a JPEG. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /** The device's media store, holding the photos that the test puts on storage. */
    public static class Media extends ContentProvider {
        /**
         * The field is static because Robolectric creates the provider instance itself; gallery()
         * sets it beforehand, and every query reads it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider started.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only _ID and DATA are offered, and projection, selection and sort are ignored, so
            // every query the gallery makes gets this same single row.
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {1, path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update change nothing; only reads are used here.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static GallerySingleChoiceActivity gallery(Intent intent) throws Exception {
        // The path has to be set before the activity is built, because the grid queries the store
        // during setup.
        Media.path = ClaimShopTest.photo("gallery.jpg");
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        GallerySingleChoiceActivity gallery = Robolectric.buildActivity(GallerySingleChoiceActivity.class, intent).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.gridView1);
        // The single row from Media gives exactly one cell.
        assertEquals(1, grid.getAdapter().getCount());
        // A null view at position 0 is enough to fire the same item listener a tap on the first
        // cell would.
        grid.performItemClick(null, 0, 0);
        return gallery;
    }

    @Test
    public void galleryReturnsThePickedPhoto() throws Exception {
        GallerySingleChoiceActivity gallery = gallery(new Intent());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(gallery).getResultCode());
        assertEquals(Media.path, Shadows.shadowOf(gallery).getResultIntent().getStringExtra("i1"));
    }

    @Test
    public void galleryWithASizeCropsAndSavesAJpeg() throws Exception {
        // With the "i8" extra the pick starts the crop screen instead of returning a result.
        GallerySingleChoiceActivity gallery = gallery(new Intent().putExtra("i8", 640));
        Intent crop = Shadows.shadowOf(gallery).getNextStartedActivity();
        assertEquals(Media.path, crop.getStringExtra("i1"));
        ImageClippingActivity clip = Robolectric.buildActivity(ImageClippingActivity.class, crop).setup().get();
        clip.findViewById(R.id.imagecliping_tv_confirm).performClick();
        String saved = Shadows.shadowOf(clip).getResultIntent().getStringExtra("i7");
        // The crop is written as a file under a "/weizhi/business/image/" folder, and a positive
        // length shows the JPEG data was written.
        assertTrue(saved.contains("/weizhi/business/image/"));
        assertTrue(new File(saved).length() > 0);

        // Robolectric does not carry results between activities, so the crop screen's result is
        // fed to the gallery here; the gallery then returns the same "i7" path to its caller.
        Shadows.shadowOf(gallery).receiveResult(crop, Activity.RESULT_OK, Shadows.shadowOf(clip).getResultIntent());
        assertEquals(saved, Shadows.shadowOf(gallery).getResultIntent().getStringExtra("i7"));
    }
}
