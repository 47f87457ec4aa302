/*
 * Shows a featured screen: a ViewPager of six banner images with a circle page indicator, plus a
 * vertical RecyclerView of six product entries, all built in code with their image URLs. While the
 * activity is resumed, a Handler runs a runnable every 4 seconds that moves the pager one page
 * forward and wraps back to the first page. The page field is shared by that runnable and the
 * pager's page listener, so a manual swipe changes where the next automatic step starts.
 */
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

public class FeaturedActivity extends BaseActivity {

  @BindView(R.id.vp_images)
  protected ViewPager vp_images;
  /**
   * Not bound to a view; setViewPager creates it, and the runnable reads its page count, so the
   * runnable must not run before onCreate.
   */
  protected FeaturedImagesAdapter imagesAdapter;
  @BindView(R.id.rv_featured)
  protected RecyclerView rv_featured;
  @BindView(R.id.indicator)
  protected CirclePageIndicator mIndicator;
  /**
   * Index of the last selected page, set by a swipe or by the runnable; starts at 0, the first
   * page.
   */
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
    // A Handler made without a Looper uses the current thread's looper, here the main thread, so
    // the runnable may change views.
    handler = new Handler();
    // setViewPager runs first, so imagesAdapter exists before onResume first schedules the
    // runnable.
    setViewPager();
    setupRecyclerview();
  }

  private void setupRecyclerview() {

    // Each entry carries an ID, name, brand and image URL; list order is display order.
    ArrayList<FeaturedModel> alFeatured = new ArrayList<>();

    FeaturedModel featured1 = new FeaturedModel();
    featured1.setProductID("134161");
    featured1.setProductName("MyRasa Cordial Orange Flavoured (825ml)");
    featured1.setBrand("MyRasa");
    featured1.setImagePath("http://images.example:8385/image/banner/mydin1.jpg");

    alFeatured.add(featured1);

    FeaturedModel featured2 = new FeaturedModel();
    featured2.setProductID("74192");
    featured2.setProductName("MyRasa SST Rice 5% (10kg)");
    featured2.setBrand("MyRasa");
    featured2.setImagePath("http://images.example:8385/image/banner/mydin2.jpg");
    alFeatured.add(featured2);

    FeaturedModel featured3 = new FeaturedModel();
    featured3.setProductID("39584");
    featured3.setProductName("CDM Plain");
    featured3.setBrand("Cadbury Dairy Milk");
    featured3.setImagePath("http://images.example:8385/image/banner/" +
        "mondelez1.png");
    alFeatured.add(featured3);

    FeaturedModel featured4 = new FeaturedModel();
    featured4.setProductID("39585");
    featured4.setProductName("CDM Fruit and Nut");
    featured4.setBrand("Cadbury Dairy Milk");
    featured4.setImagePath("http://images.example:8385/image/banner/" +
        "mondelez2.png");
    alFeatured.add(featured4);

    FeaturedModel featured5 = new FeaturedModel();
    featured5.setProductID("134145");
    featured5.setProductName("Specialty Product - Dates Soft Cake");
    featured5.setBrand("Date-Licious");
    featured5.setImagePath("http://images.example:8385/image/banner/" +
        "omnimal1.png");
    alFeatured.add(featured5);

    FeaturedModel featured6 = new FeaturedModel();
    featured6.setProductID("63105");
    featured6.setProductName("Piarum Dates From Iran (500g)");
    featured6.setBrand("Gurun Emas");
    featured6.setImagePath("http://images.example:8385/image/banner/" +
        "omnimal2.png");
    alFeatured.add(featured6);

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

    // The indicator is attached after the pager has its adapter, from which it reads the page
    // count.
    mIndicator.setViewPager(vp_images);
    Log.d(">>>>>>>>>>>", vp_images.getWidth() + " " + vp_images.getHeight());

    vp_images.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Keeps page in step both with swipes and with the runnable's own setCurrentItem calls.
        page = position;
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Schedules the first step 4000 ms after each resume; onPause removes it, so the pager stops
    // while the screen is hidden and repeated resumes do not stack extra loops.
    handler.postDelayed(runnable, 4000);
  }

  @Override
  protected void onPause() {
    super.onPause();
    handler.removeCallbacks(runnable);
  }

  Runnable runnable = new Runnable() {
    public void run() {
      // Wraps after the last page: with 6 images, page 5 gives 6 == 5 + 1, so page becomes 0,
      // while page 2 simply becomes 3.
      if (imagesAdapter.getCount() == page + 1) {
        page = 0;
      } else {
        page = page + 1;
      }
      vp_images.setCurrentItem(page, true);
      // Re-posting itself keeps the 4-second cycle going until onPause removes the pending call.
      handler.postDelayed(this, 4000);
    }
  };
}
