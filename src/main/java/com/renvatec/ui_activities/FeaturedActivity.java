package com.renvatec.ui_activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renvatec.R;
import com.renvatec.adapter.FeaturedAdapter;
import com.renvatec.adapter.FeaturedImagesAdapter;
import com.renvatec.internal.model.FeaturedModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * Shows an auto-advancing banner pager above a fixed list of six featured products.
 */
public class FeaturedActivity extends BaseActivity {

  @BindView(R.id.vp_images)
  protected ViewPager vp_images;
  protected FeaturedImagesAdapter imagesAdapter;
  @BindView(R.id.rv_featured)
  protected RecyclerView rv_featured;
  @BindView(R.id.indicator)
  protected CirclePageIndicator mIndicator;
  private int page = 0;
  private Handler handler;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_featured);
    setSupportActionBar(mToolbar);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        FeaturedActivity.this.finish();
      }
    });
    getToolbar().setTitle("Featured");
    // Created on the main thread, so the auto-advance runnable runs on the UI thread, where
    // setCurrentItem must be called.
    handler = new Handler();
    setViewPager();
    setupRecyclerview();
  }

  private void setupRecyclerview() {

    ArrayList<FeaturedModel> alFeatured = new ArrayList<>();

    // Featured entries are hardcoded here. Product IDs are kept as strings.
    FeaturedModel obj1 = new FeaturedModel();
    obj1.setProductID("134161");
    obj1.setProductName("MyRasa Cordial Orange Flavoured (825ml)");
    obj1.setBrand("MyRasa");
    obj1.setImagePath("http://images.example:8385/image/banner/mydin1.jpg");

    alFeatured.add(obj1);

    FeaturedModel obj2 = new FeaturedModel();
    obj2.setProductID("74192");
    obj2.setProductName("MyRasa SST Rice 5% (10kg)");
    obj2.setBrand("MyRasa");
    obj2.setImagePath("http://images.example:8385/image/banner/mydin2.jpg");
    alFeatured.add(obj2);

    FeaturedModel obj3 = new FeaturedModel();
    obj3.setProductID("39584");
    obj3.setProductName("CDM Plain");
    obj3.setBrand("Cadbury Dairy Milk");
    obj3.setImagePath("http://images.example:8385/image/banner/" +
        "mondelez1.png");
    alFeatured.add(obj3);

    FeaturedModel obj4 = new FeaturedModel();
    obj4.setProductID("39585");
    obj4.setProductName("CDM Fruit and Nut");
    obj4.setBrand("Cadbury Dairy Milk");
    obj4.setImagePath("http://images.example:8385/image/banner/" +
        "mondelez2.png");
    alFeatured.add(obj4);

    FeaturedModel obj5 = new FeaturedModel();
    obj5.setProductID("134145");
    obj5.setProductName("Specialty Product - Dates Soft Cake");
    obj5.setBrand("Date-Licious");
    obj5.setImagePath("http://images.example:8385/image/banner/" +
        "omnimal1.png");
    alFeatured.add(obj5);

    FeaturedModel obj6 = new FeaturedModel();
    obj6.setProductID("63105");
    obj6.setProductName("Piarum Dates From Iran (500g)");
    obj6.setBrand("Gurun Emas");
    obj6.setImagePath("http://images.example:8385/image/banner/" +
        "omnimal2.png");
    alFeatured.add(obj6);

    RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
    rv_featured.setLayoutManager(manager);
    rv_featured.setItemAnimator(new DefaultItemAnimator());

    FeaturedAdapter adapter = new FeaturedAdapter(this, alFeatured);
    rv_featured.setAdapter(adapter);
  }

  private void setViewPager() {
    ArrayList<String> alImages = new ArrayList<>();

    alImages.add("http://images.example:8385/image/banner/banner_mydin1.jpg");
    alImages.add("http://images.example:8385/image/banner/banner_mydin2.jpg");
    alImages.add("http://images.example:8385/image/banner/" +
        "banner_mondelez1.png");
    alImages.add("http://images.example:8385/image/banner/" +
        "banner_mondelez2.png");
    alImages.add("http://images.example:8385/image/banner/" + "banner_omnimal1.png");
    alImages.add("http://images.example:8385/image/banner/" + "banner_omnimal2.png");

    imagesAdapter = new FeaturedImagesAdapter(this, alImages);
    vp_images.setAdapter(imagesAdapter);

    mIndicator.setViewPager(vp_images);
    // This runs in onCreate, before layout, so both values are usually 0.
    Log.d(">>>>>>>>>>>", vp_images.getWidth() + " " + vp_images.getHeight());

    vp_images.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        // Tracks manual swipes so the auto-advance continues from the page the user is viewing.
        page = i;
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Auto-advance runs every 4000 ms only while the screen is resumed. onPause removes the
    // pending callback.
    handler.postDelayed(runnable, 4000);
  }

  @Override
  protected void onPause() {
    super.onPause();
    handler.removeCallbacks(runnable);
  }

  Runnable runnable = new Runnable() {
    public void run() {
      if (imagesAdapter.getCount() == page + 1) {
        page = 0;
      } else {
        page = page + 1;
      }
      vp_images.setCurrentItem(page, true);
      // Re-posting itself keeps the loop alive. Only removeCallbacks in onPause stops it.
      handler.postDelayed(this, 4000);
    }
  };
}
