/*
 * Supplies the product detail tabs to a FragmentStatePagerAdapter: halal info, product info and
 * other info, each built fresh from the shared ProductModel. addFragment records a title and the
 * product, and the number of entries added sets the page count, while getItem creates a new
 * fragment for positions 0 to 2 and fills its arguments Bundle from the model. addFragment must
 * run before the pager asks for pages, since getItem reads productModel. setPrimaryItem asks the
 * CustomViewPager to measure each page that becomes current.
 */
package com.renvatec.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renvatec.rest_api.modules.ProductModel;
import com.renvatec.ui_fragments.HalalInfoFragment;
import com.renvatec.ui_fragments.OtherInfoFragment;
import com.renvatec.ui_fragments.ProductInfoFragment;
import com.renvatec.views.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Set by every addFragment call, so the last product passed is the one getItem uses for all
     * pages.
     */
    protected ProductModel productModel;

    // Current page position
    protected int currPos;

    // Fragment pager list and their title
    private final List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Parallel to mFragmentList: the title at index i belongs to page i.
     */
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
    	super(manager);
    	// -1 matches no page, so the first page made current gets measured.
    	currPos = -1;
    }

	@Override
	public Fragment getItem(int position) {

		Fragment fragment;
		Bundle bundle ;
		// Only positions 0, 1 and 2 build a fragment; any other position yields null.
		switch (position){

			case 0:

				fragment = new HalalInfoFragment();
				bundle = new Bundle();
				// getHalalInfo must be non-null here, since its brand name is logged before
				// anything goes into the bundle.
				Log.d("ImagePath",productModel.getHalalInfo().getBrandName()) ;
				bundle.putString("productname", productModel.getProductName());
				bundle.putString("productid", productModel.getProductID());
				bundle.putSerializable("product", productModel.getHalalInfo());
				fragment.setArguments(bundle);
				return fragment;

			case 1:

				fragment = new ProductInfoFragment();
				bundle = new Bundle();
				bundle.putString("productid", productModel.getProductID());
				bundle.putString("productname", productModel.getProductName());
				bundle.putString("productdesc", productModel.getProductDescription());
				bundle.putString("productManufactured", productModel.getManufacturedBy());
				fragment.setArguments(bundle);
				return fragment;

			case 2:

				fragment = new OtherInfoFragment();
				bundle = new Bundle();
				bundle.putString("productid", productModel.getProductID());
				bundle.putString("productname", productModel.getProductName());
				bundle.putSerializable("info", productModel.getOthersInfor());
				fragment.setArguments(bundle);
				return fragment;

			default:
				return null;
		}

	}

    @Override
    public int getCount() {
        // The page count is the number of addFragment calls, not the number of cases getItem
        // handles.
        return mFragmentList.size();
    }


    
    /**
     * Add passed fragment to the list of fragments that needs to be viewed on click of it's
     * associated tab.
     * @param fragment Fragment
     * @param title String
     */
    public void addFragment(Fragment fragment, String title,ProductModel productModel) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
        this.productModel = productModel;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position indexes the titles in the order addFragment received them.
        return mFragmentTitleList.get(position);
    }

    public interface PagerInterface{
        void autoUpdate();
	}

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
        // Measures only when the current page changes and its fragment already has a view; if the
        // view is not created yet, currPos is left unchanged so the next call tries again.
        if(position != currPos) {
            Fragment f = (Fragment)object;
            // The container must be a CustomViewPager, or this cast throws ClassCastException.
            CustomViewPager pager = (CustomViewPager)container;
            if(f != null && f.getView() != null) {
				currPos = position;
                pager.measureCurrentView(f.getView());
            }
        }
	}
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged destroys and rebuilds
        // them all through getItem, which then reads the current productModel.
        return FragmentStatePagerAdapter.POSITION_NONE;
    }

}
