/*
 * Exercises the product manager and its category list against the server. The ActivityController
 * is kept so tests can pause and resume the screen, after which the list must show reloaded data.
 * ProductsManageActivity exposes productAdapter, typeList, categoryProducts and productListView as
 * static fields, and the tests read them directly. Setup waits until the adapter holds a product
 * and records that count in shown as the baseline. Category dialogs are answered with
 * confirmCategory, and the product editor is reached through editor.
 */
package com.cn.talvivex.weizhic.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Products and their categories: list, add and rename a category, add and edit a product. */
@RunWith(RobolectricTestRunner.class)
public class ProductsJobsTest {

    private StandInServer server;
    private ActivityController<ProductsManageActivity> controller;
    private ProductsManageActivity products;
    /**
     * Product count after the first load; the new-product test expects shown + 1 after resuming,
     * and the edit test expects shown unchanged.
     */
    private int shown;

    @Before
    public void open() throws Exception {
        StandIns.login("shop1", "123456");
        server = StandIns.http();
        controller = Robolectric.buildActivity(ProductsManageActivity.class).setup();
        products = controller.get();
        // The static adapter fills asynchronously, so the baseline is taken only once it is
        // non-empty.
        StandIns.waitFor(() -> ProductsManageActivity.productAdapter.getCount() > 0);
        shown = ProductsManageActivity.productAdapter.getCount();
    }

    private static void confirmCategory(String name) {
        // Always works on the most recent dialog, so it must be called right after the click or
        // call that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_add_category)).setText(name);
        dialog.findViewById(R.id.dialog_activities_confirm).performClick();
    }

    @Test
    public void categoriesAreAddedAndRenamedButNotDuplicated() throws Exception {
        StandIns.click(products, R.id.market_add_publish_btn);
        confirmCategory("凉菜");
        // 凉菜 already exists, so the first confirm gives the duplicate toast and adds nothing; 汤羹
        // then takes typeList from two entries to three.
        assertEquals("该分类已存在", ShadowToast.getTextOfLatestToast());
        confirmCategory("汤羹");
        StandIns.waitFor(() -> ProductsManageActivity.typeList.size() == 3);
        assertNotNull(server.find("producttypes", "classname", "汤羹"));

        // Reopens the category dialog for the category with id 2; afterwards that category, at
        // typeList index 1, must carry the new name both locally and on the server.
        products.showCategoryDialog(0, "2", "凉菜");
        confirmCategory("冷菜");
        StandIns.waitFor(() -> "冷菜".equals(ProductsManageActivity.typeList.get(1).getClassname()));
        assertEquals("冷菜", server.find("producttypes", "id", "2").get("classname").getAsString());
    }

    @Test
    public void deletingTheChosenCategoryFilesNewProductsUnderTheFirst() throws Exception {
        StandIns.click(products, R.id.market_add_publish_btn);
        confirmCategory("汤羹");
        StandIns.waitFor(() -> ProductsManageActivity.typeList.size() == 3);
        ListView categories = (ListView) products.findViewById(R.id.product_category_list);
        // Position 2 selects the newly added third category, so the category deleted below is the
        // chosen one.
        Shadows.shadowOf(categories).performItemClick(2);
        StandIns.click(products, R.id.mode_down_btn);
        // The row view is rebuilt from the adapter at position 2 after mode_down_btn, and its
        // delete icon is clicked.
        categories.getAdapter().getView(2, null, categories).findViewById(R.id.delete_class_icon).performClick();
        // Once two categories remain, the stored id1 must hold 1, the first remaining category.
        StandIns.waitFor(() -> ProductsManageActivity.typeList.size() == 2);
        // the product editor files a new product under "id1"
        assertEquals("1", IApplication.getInstance().getUserString("id1"));
    }

    private AddShopsActivity editor() {
        // The intent tells the editor whether it edits an existing product or adds a new one, so
        // it is passed unchanged to the built activity.
        Intent intent = Shadows.shadowOf(products).getNextStartedActivity();
        assertEquals(AddShopsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddShopsActivity.class, intent).setup().get();
    }

    @Test
    public void newProductIsUploadedAndListed() throws Exception {
        StandIns.click(products, R.id.market_publish_publish_btn);
        AddShopsActivity add = editor();
        // Three bytes are enough for the path to exist; the faked gallery result returns this path
        // under the i7 extra.
        File photo = File.createTempFile("dish", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3});
        }
        StandIns.click(add, R.id.shops_product_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_gallery).performClick();
        Intent gallery = Shadows.shadowOf(add).getNextStartedActivity();
        // receiveResult hands the editor the result as if the gallery had finished with RESULT_OK.
        Shadows.shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("i7", photo.getPath()));
        StandIns.type(add, R.id.shops_product_name, "鱼香肉丝");
        StandIns.type(add, R.id.shops_product_price2, "30");
        StandIns.type(add, R.id.shops_product_price1, "36");
        StandIns.click(add, R.id.shops_submit);
        // shops_product_price1 holds the 微指价: 36 above the product price of 30 is refused, while
        // 26 below passes and is saved as wzprice.
        assertEquals("微指价只能小于或等于商品价格", ShadowToast.getTextOfLatestToast());

        StandIns.type(add, R.id.shops_product_price1, "26");
        StandIns.click(add, R.id.shops_submit);
        StandIns.waitFor(() -> add.isFinishing());
        JsonObject saved = server.find("products", "name", "鱼香肉丝");
        assertEquals("26", saved.get("wzprice").getAsString());
        // Type 1 is the category the new product is filed under.
        assertEquals("1", saved.get("type").getAsString());

        // Pausing and resuming makes the screen reload, and the new product must be appended at
        // index shown.
        controller.pause().resume();
        assertEquals(shown + 1, ProductsManageActivity.productAdapter.getCount());
        assertEquals("鱼香肉丝", ProductsManageActivity.categoryProducts.get(shown).getName());
    }

    @Test
    public void deletedProductLeavesTheList() throws Exception {
        // 凉菜 holds one dish, 拍黄瓜
        Shadows.shadowOf((ListView) products.findViewById(R.id.product_category_list)).performItemClick(1);
        StandIns.click(products, R.id.mode_down_btn);
        // With delete mode on, the first product row's check icon asks for confirmation; after it
        // the list is empty and product 3002 is gone from the server.
        ProductsManageActivity.productAdapter.getView(0, null, ProductsManageActivity.productListView)
                .findViewById(R.id.iv_check_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        StandIns.waitFor(() -> ProductsManageActivity.productAdapter.getCount() == 0);
        assertNull(server.find("products", "productid", "3002"));
    }

    @Test
    public void editedProductIsSavedInPlace() throws Exception {
        // Row 0 is product 3001; the edit must keep its productid, and the count must stay at
        // shown after resuming.
        Shadows.shadowOf(ProductsManageActivity.productListView).performItemClick(0);
        AddShopsActivity edit = editor();
        StandIns.type(edit, R.id.shops_product_name, "宫保虾球");
        StandIns.click(edit, R.id.shops_submit);
        StandIns.waitFor(() -> edit.isFinishing());
        assertEquals("宫保虾球", server.find("products", "productid", "3001").get("name").getAsString());

        controller.pause().resume();
        assertEquals(shown, ProductsManageActivity.productAdapter.getCount());
        assertEquals("宫保虾球", ProductsManageActivity.categoryProducts.get(0).getName());
    }
}
