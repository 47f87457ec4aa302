package com.renvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renvatec.ui_activities.ProductInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.device.Device;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class Issue4Test {

    @Before
    public void setUp() {
        Device.prepare();
        StandInServer.reset();
    }

    /** Opens the product screen the way every product row does, and waits for the product. */
    private ProductInfoActivity openFromRow(String productId) {
        Intent row = new Intent().putExtra("product_id", productId).putExtra("name_flag", 0);
        ProductInfoActivity product = Device.launch(ProductInfoActivity.class, row);
        Device.waitFor(() -> product.findViewById(R.id.sv_product).getVisibility() == View.VISIBLE
                || product.findViewById(R.id.ll_alert_container).getVisibility() == View.VISIBLE
                || product.findViewById(R.id.ll_no_internet_container).getVisibility() == View.VISIBLE);
        return product;
    }

    private String page(ProductInfoActivity product, int position) {
        ViewPager pager = product.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        Device.waitFor(() -> product.getSupportFragmentManager().getFragments().size() > position);
        return Device.screenText(product.getSupportFragmentManager().getFragments().get(position).getView());
    }

    @Test
    public void productRowOpensDetailsWithThreePagesFromTheStandIn() {
        ProductInfoActivity product = openFromRow("1001");
        assertEquals("Rendang Paste 200g", product.getSupportActionBar().getTitle().toString());
        String halal = page(product, 0);
        System.out.println(halal);
        assertTrue(halal.contains("Seri Nusantara Foods Sdn Bhd"));
        String info = page(product, 1);
        System.out.println(info);
        assertTrue(info.contains("Ready-to-cook rendang spice paste"));
        String other = page(product, 2);
        System.out.println(other);
        assertTrue(other.contains("https://www.product-site.example/products/1001"));
    }
}
