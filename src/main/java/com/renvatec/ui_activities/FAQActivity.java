/*
 * Shows a fixed FAQ as an expandable list: twelve questions and their answers are read from string
 * resources, each answer is keyed by its question text, and the header list plus that map go to
 * ExpandableListAdapter. The toolbar's navigation button closes the screen.
 */
package com.renvatec.ui_activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.renvatec.R;
import com.renvatec.adapter.ExpandableListAdapter;
import com.renvatec.views.RatioImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FAQActivity extends BaseActivity {

  /**
   * Both fields are assigned by FAQActivity_ViewBinding and set back to null by its unbind.
   */
  @BindView(R.id.lvExp)
  protected ExpandableListView expListView;
  @BindView(R.id.bg_img)
  protected RatioImageView bgImg;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_faq);
    setSupportActionBar(mToolbar);
    getToolbar().setTitle(R.string.title_faq);
    // The back arrow finishes this activity instead of navigating to a parent screen.
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        FAQActivity.this.finish();
      }
    });
    prepareListData();
  }

  // Setting data
  private void prepareListData() {
    List<String> listDataHeader = new ArrayList<String>();
    HashMap<String, String> listDataChild = new HashMap<String, String>();

    // Adding head data
    listDataHeader.add(getString(R.string.faq_question_9));
    listDataHeader.add(getString(R.string.faq_question_0));
    listDataHeader.add(getString(R.string.faq_question_1));
    listDataHeader.add(getString(R.string.faq_question_new));
    listDataHeader.add(getString(R.string.faq_question_2));
    listDataHeader.add(getString(R.string.faq_question_10));
    listDataHeader.add(getString(R.string.faq_question_3));
    listDataHeader.add(getString(R.string.faq_question_4));
    listDataHeader.add(getString(R.string.faq_question_5));
    listDataHeader.add(getString(R.string.faq_question_6));
    listDataHeader.add(getString(R.string.faq_question_7));
    listDataHeader.add(getString(R.string.faq_question_8));

    // Adding child data

    List<String> answers = new ArrayList<String>();

    // Answers must be added in exactly the same order as the questions, because answer i is paired
    // with header i. If there are fewer answers than headers, answers.get(i) throws.
    answers.add(getString(R.string.faq_answer_9));
    answers.add(getString(R.string.faq_answer_0));
    answers.add(getString(R.string.faq_answer_1));
    answers.add(getString(R.string.faq_answer_new));
    answers.add(getString(R.string.faq_answer_2));
    answers.add(getString(R.string.faq_answer_10));
    answers.add(getString(R.string.faq_answer_3));
    answers.add(getString(R.string.faq_answer_4));
    answers.add(getString(R.string.faq_answer_5));
    answers.add(getString(R.string.faq_answer_6));
    answers.add(getString(R.string.faq_answer_7));
    answers.add(getString(R.string.faq_answer_8));

    // The loop is bounded by the header count, twelve here, so any answers beyond it would be
    // ignored.
    for (int i = 0; i < listDataHeader.size(); i++) {
      listDataChild.put(listDataHeader.get(i), answers.get(i)); // Header, Child data
    }

    ExpandableListAdapter adapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

    expListView.setAdapter(adapter);
  }
}
