/*
 * Collects a feedback or complaint form, checks it and posts it as JSON to a remote endpoint.
 * onCreate builds the screen in a fixed order: field titles, spinners, touch and text listeners,
 * then setupUI, which also prefills name, email and nationality from tinyDB and may preselect
 * category position 3 from the launching intent. Choosing a category in onItemSelected switches
 * which titles carry a red asterisk, and checkingData enforces the matching set of required fields
 * with the same position 3 test. Submitting goes through a network check, checkingData and
 * sendNow, whose callbacks either show a reference ID and close the screen or swap the form for
 * the no-internet layout.
 */
package com.renvatec.ui_activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renvatec.R;
import com.renvatec.internal.model.FeedBackModel;
import com.renvatec.rest_api.base_response.FeedBackResponse;
import com.renvatec.utils.ConnectionAPI;
import com.renvatec.utils.Utility;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Listens to item selection on both spinners itself; onItemSelected tells them apart by view id.
 */
public class FeedbackFormActivity extends BaseActivity implements AdapterView.OnItemSelectedListener{

    @BindView(R.id.spinner_nationality)
    protected Spinner spinner_nationality;
    @BindView(R.id.spinner_category)
    protected Spinner spinner_category;
    @BindView(R.id.et_name)
    protected EditText et_name;
    @BindView(R.id.et_mykad)
    protected EditText et_mykad;
    @BindView(R.id.et_email)
    protected EditText et_email;
    @BindView(R.id.et_contact)
    protected EditText et_contact;
    @BindView(R.id.et_address)
    protected EditText et_address;
    @BindView(R.id.et_location)
    protected EditText et_location;
    @BindView(R.id.et_complaint_text)
    protected EditText et_complaint_text;
    @BindView(R.id.tv_text_counter)
    protected TextView tv_text_counter;
    @BindView(R.id.tv_info)
    protected TextView tv_info;
    @BindView(R.id.tv_mandatory)
    protected TextView tv_mandatory;
    @BindView(R.id.sv_complaint_form)
    protected ScrollView sv_complaint_form;
    @BindView(R.id.ll_no_internet_container)
    protected LinearLayout ll_no_internet_container;
    @BindView(R.id.tv_red_mandatory_sign)
    protected TextView tv_red_mandatory_sign;
    @BindView(R.id.tv_title_details_complaint)
    protected TextView tv_title_details_complaint;
    @BindView(R.id.tv_title_category)
    protected TextView tv_title_category;
    @BindView(R.id.tv_title_ic)
    protected TextView tv_title_ic;
    @BindView(R.id.tv_title_email)
    protected TextView tv_title_email;
    @BindView(R.id.tv_title_nationality)
    protected TextView tv_title_nationality;
    @BindView(R.id.tv_title_name)
    protected TextView tv_title_name;
    @BindView(R.id.tv_title_address)
    protected TextView tv_title_address;
    @BindView(R.id.tv_contact_number)
    protected TextView tv_contact_number;
    @BindView(R.id.tv_title_location_complainee)
    protected TextView tv_title_location_complainee;
    @BindView(R.id.ll_complaint_container)
    protected LinearLayout ll_complaint_container;

    /**
     * Country names as loaded into the nationality adapter, kept so setupUI can find the spinner
     * index of a stored nationality by exact string match; null until setupSpinner runs.
     */
    private String[] countryArray;
    /**
     * Replaced in each sendNow call and dismissed by whichever request callback runs.
     */
    protected SpotsDialog progressDoalog ;
    /**
     * Text of the last selected item of each spinner, written by onItemSelected.
     */
    protected String nationality;
    protected String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_form);
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getToolbar().setTitle(R.string.title_feedback_form);

        // setupSpinner must run before setupUI, because setupUI reads countryArray and sets
        // spinner selections that should reach the listeners registered in setupSpinner.
        setTextMandatory();
        setupSpinner();
        setupListener();
        setupUI(ll_complaint_container);
    }

    /**
     * Name, feedback text, category, email and nationality titles are always marked required,
     * while the IC title starts unmarked until onItemSelected restyles it.
     */
    private void setTextMandatory() {
        tv_info.setText(getResources().getString(R.string.feedback));
        tv_title_name.setText(setAsteriskFieldTitle(getResources().getString(R.string.name_title),true),TextView.BufferType.SPANNABLE);
        tv_title_details_complaint.setText(setAsteriskFieldTitle(getResources().getString(R.string.feedback2),true),TextView.BufferType.SPANNABLE);
        tv_title_category.setText(setAsteriskFieldTitle(getResources().getString(R.string.select_a_category),true),TextView.BufferType.SPANNABLE);
        tv_title_ic.setText(setAsteriskFieldTitle(getResources().getString(R.string.nric_passport_t),false),TextView.BufferType.SPANNABLE);
        tv_title_email.setText(setAsteriskFieldTitle(getResources().getString(R.string.email_t),true),TextView.BufferType.SPANNABLE);
        tv_title_nationality.setText(setAsteriskFieldTitle(getResources().getString(R.string.nationality_t),true),TextView.BufferType.SPANNABLE);
    }

    /**
     * Both branches colour the whole title black, and only a mandatory title gets a trailing
     * asterisk coloured red_A400, so "Name" becomes "Name*" with a red star. Callers set the
     * result with BufferType.SPANNABLE so the colour spans are kept.
     */
    public SpannableStringBuilder setAsteriskFieldTitle(String title,boolean isMandatory){

        SpannableStringBuilder builder=new SpannableStringBuilder();
        SpannableString normal=new SpannableString(title);
        if(isMandatory){
            normal.setSpan(new ForegroundColorSpan(Color.BLACK), 0, normal.length(), 0);
            builder.append(normal);

            SpannableString red=new SpannableString("*");
            // getColor with a theme argument exists from API 23; older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                red.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_A400, null)), 0, red.length(), 0);
            } else {
                red.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_A400)), 0, red.length(), 0);
            }
            builder.append(red);
        }else{
            normal.setSpan(new ForegroundColorSpan(Color.BLACK), 0, normal.length(), 0);
            builder.append(normal);
        }
        return builder;
    }

    /**
     * The three multi-line fields share one pattern: on touch they ask their parent not to
     * intercept events, so a drag scrolls the field's own text rather than the surrounding layout,
     * and they hand interception back on ACTION_UP. Returning false leaves normal EditText
     * handling such as cursor placement and focus intact.
     */
    private void setupListener() {
        et_address.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_address) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK strips the pointer index bits so the switch
                    // compares only the action itself.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        et_location.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_location) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        et_complaint_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_complaint_text) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        et_complaint_text.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Shows the raw length against the 1000 limit, e.g. 12 characters gives "12/1000";
                // whitespace counts, matching the untrimmed length test in checkingData.
                tv_text_counter.setText(String.format("%s%s", String.valueOf(s.length()), "/1000"));

            }
        });
    }

    /**
     * Both spinners get adapters built from string arrays, and position 0 of each is what
     * checkingData treats as no choice. Touching either spinner hides the keyboard on ACTION_DOWN
     * and returns false so the dropdown still opens.
     */
    private void setupSpinner() {

        spinner_nationality.setOnItemSelectedListener(this);
        spinner_category.setOnItemSelectedListener(this);

        List<String> listCountry = new ArrayList<>();
        // Also stored in the field for the nationality lookup in setupUI.
        countryArray = getResources().getStringArray(R.array.countries_array);
        Collections.addAll(listCountry, countryArray);

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listCountry);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        List<String> listCategory = new ArrayList<>();
        Collections.addAll(listCategory, getResources().getStringArray(R.array.category));

        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listCategory);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_nationality.setAdapter(countryAdapter);
        spinner_nationality.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Utility.hideKeyboardFrom(FeedbackFormActivity.this, v);
                }
                return false;
            }
        });

        spinner_category.setAdapter(categoryAdapter);
        spinner_category.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Utility.hideKeyboardFrom(FeedbackFormActivity.this, v);
                }
                return false;
            }
        });
    }

    /**
     * Sets the displayed item's text size to 14, then branches on which spinner fired.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) parent.getChildAt(0)).setTextSize(14);
        switch(parent.getId()) {
            case R.id.spinner_nationality:
                nationality = (String) parent.getItemAtPosition(position);
                break;
            case R.id.spinner_category:
                // Position 3 makes the IC, address, contact and location titles show an asterisk;
                // any other position shows them plain, so moving away from 3 removes the marks.
                // This must stay in step with the position 3 branch in checkingData.
                if(parent.getSelectedItemPosition() == 3) {
                    tv_title_ic.setText(setAsteriskFieldTitle(getResources().getString(R.string.nric_passport_t), true), TextView.BufferType.SPANNABLE);
                    tv_title_address.setText(setAsteriskFieldTitle(getResources().getString(R.string.address_t),true),TextView.BufferType.SPANNABLE);
                    tv_contact_number.setText(setAsteriskFieldTitle(getResources().getString(R.string.contact_title),true),TextView.BufferType.SPANNABLE);
                    tv_title_location_complainee.setText(setAsteriskFieldTitle(getResources().getString(R.string.location_t),true),TextView.BufferType.SPANNABLE);
                }
                else{
                    tv_title_ic.setText(setAsteriskFieldTitle(getResources().getString(R.string.nric_passport_t), false), TextView.BufferType.SPANNABLE);
                    tv_title_address.setText(setAsteriskFieldTitle(getResources().getString(R.string.address_t),false),TextView.BufferType.SPANNABLE);
                    tv_contact_number.setText(setAsteriskFieldTitle(getResources().getString(R.string.contact_title),false),TextView.BufferType.SPANNABLE);
                    tv_title_location_complainee.setText(setAsteriskFieldTitle(getResources().getString(R.string.location_t),false),TextView.BufferType.SPANNABLE);
                }

                category = (String) parent.getItemAtPosition(position);
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Offline, the form is hidden in favour of the no-internet container before any validation;
     * online, nothing is sent unless checkingData passes. Text fields are trimmed, and nationality
     * and category are read from the spinners' current items.
     */
    @OnClick({R.id.btn_submit})
    public void btnSubmitClicked() {
        if (Utility.isNetworkAvailable(this)) {
            if (checkingData()) {
                FeedBackModel feedBackModel = new FeedBackModel();
                feedBackModel.setName(et_name.getText().toString().trim());
                feedBackModel.setUserID(et_mykad.getText().toString().trim());
                feedBackModel.setEmail(et_email.getText().toString().trim());
                feedBackModel.setPhoneNo(et_contact.getText().toString().trim());
                feedBackModel.setNationality(spinner_nationality.getSelectedItem().toString());
                feedBackModel.setCategory(spinner_category.getSelectedItem().toString());
                feedBackModel.setComment(et_complaint_text.getText().toString().trim());
                feedBackModel.setAddress(et_address.getText().toString().trim());
                feedBackModel.setLocation(et_location.getText().toString().trim());

                sendNow(feedBackModel);
            }
        }
        else{
            showNoInternetLayout();
        }
    }

    private void sendNow(FeedBackModel feedBackModel) {
        // A new progress dialog is created on every send. Both callbacks dismiss it.
        progressDoalog= new SpotsDialog(FeedbackFormActivity.this,R.style.CustomDialog);
        progressDoalog.show();

        // The model is serialised to one JSON string with Gson and passed as a single argument to
        // postUserFeedbackComplaints; the outcome arrives through the Retrofit callback.
        Gson gson = new Gson();
        String json = gson.toJson(feedBackModel);
        Log.d("FeedBack Json",json);

        ConnectionAPI.getClient().postUserFeedbackComplaints(json, new Callback<FeedBackResponse>() {
            @Override
            public void success(FeedBackResponse feedBackResponse, Response response) {
                progressDoalog.dismiss();

                AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackFormActivity.this);
                builder.setTitle(getResources().getString(R.string.thanku_feedback));
                // The reference ID from the response is appended directly after the
                // received-feedback text. The dialog is not cancelable, so only OK closes it, and
                // OK also finishes the activity.
                builder.setMessage(getResources().getString(R.string.have_received_feedback)+"Reference ID : "+feedBackResponse.getComplaintID());
                builder.setCancelable(false);

                builder.setPositiveButton(
                        getResources().getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                finish();
                            }
                        });

                builder.show();
            }

            @Override
            public void failure(RetrofitError error) {
                // Every failure leads to the same no-internet layout; the error message goes only
                // to the debug log.
                progressDoalog.dismiss();
                showNoInternetLayout();
                Timber.d("Error : "+error.getMessage());
            }
        });
    }

    /**
     * Clearing the feedback text fires the watcher, so the counter shows "0/1000"; both spinners
     * return to position 0, the state checkingData rejects as unselected.
     */
    @OnClick({R.id.btn_reset})
    public void btnResetClicked() {
        et_name.setText("");
        et_mykad.setText("");
        et_contact.setText("");
        et_email.setText("");
        et_address.setText("");
        et_location.setText("");
        et_complaint_text.setText("");
        spinner_nationality.setSelection(0);
        spinner_category.setSelection(0);
    }

    /**
     * Returns at the first failed rule and shows one toast. Emptiness is tested on trimmed text,
     * as it is sent, so whitespace alone counts as empty. Position 0 of either spinner counts as
     * unselected.
     */
    private boolean checkingData() {
        // Category position 3 (a complaint) additionally requires IC, address, contact and location.
        if(spinner_category.getSelectedItemPosition() == 3) {
            // For position 3, all seven text fields and both spinner choices are required. If this
            // passes, the general block below still runs but cannot fail on emptiness, since it
            // tests a subset.
            if (et_name.getText().toString().trim().equals("") || et_mykad.getText().toString().trim().equals("") || et_email.getText().toString().trim().equals("") || et_complaint_text.getText().toString().trim().equals("")
                    || et_address.getText().toString().trim().equals("") || et_contact.getText().toString().trim().equals("") || et_location.getText().toString().trim().equals("")
                    || spinner_nationality.getSelectedItemPosition() == 0
                    || spinner_category.getSelectedItemPosition() == 0) {
                Toast.makeText(this, getResources().getString(R.string.fill_mandatory), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Applies to every category: name, email, feedback text and both spinner choices.
        if (et_name.getText().toString().trim().equals("") || et_email.getText().toString().trim().equals("") || et_complaint_text.getText().toString().trim().equals("")
                || spinner_nationality.getSelectedItemPosition() == 0
                || spinner_category.getSelectedItemPosition() == 0) {
            Toast.makeText(this, getResources().getString(R.string.fill_mandatory), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Email format is tested only once it is known non-empty, and the length limit only once
        // the email is valid, so 1001 characters of feedback passes the emptiness checks and fails
        // here with the character-count toast.
        if (!isEmailValid(et_email.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
            return false;
        }else if (et_complaint_text.getText().length() > 1000){
            Toast.makeText(this, getResources().getString(R.string.chracter_count), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The regex needs a local part of letters, digits, underscores, dots or hyphens, an at sign,
     * one or more labels each ending in a dot, then two or more letters, case-insensitive;
     * matches() requires the whole string to fit. A final part of one letter, or one containing a
     * digit, fails. The pattern is compiled on every call.
     */
    public static boolean isEmailValid(String email) {
        java.util.regex.Pattern regex = java.util.regex.Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", java.util.regex.Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

    /**
     * Walks the view tree depth-first from the given root, giving each EditText a listener that
     * hides the keyboard when it loses focus.
     */
    public void setupUI(View view) {
        //Hide the keyboard when a text box loses focus.
        if (view instanceof EditText) {
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus){
                        Utility.hideKeyboardFrom(FeedbackFormActivity.this, v);
                    }
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }


        // Prefills name and email from stored profile values.
        et_name.setText(tinyDB.getString("profile_name"));
        et_email.setText(tinyDB.getString("profile_email"));

        String userNationality = tinyDB.getString("profile_nationality");
        // Selects the first country whose text equals the stored nationality exactly; if none
        // matches, the spinner keeps its current position.
        for(int i = 0; i < countryArray.length; i++){
            if(countryArray[i].equals(userNationality)){
                spinner_nationality.setSelection(i);
                break;
            }
        }

        Intent callerIntent = getIntent();

        // A launch extra isComplaint set to true preselects category position 3, which through
        // onItemSelected marks the extra fields required; without the extra the default is false.
        boolean isComplaint = callerIntent.getBooleanExtra("isComplaint", false);

        if(isComplaint){
            spinner_category.setSelection(3);
        }
    }

    /**
     * Hides the form and shows the no-internet container; reached from an offline submit and from
     * a failed request.
     */
    private void showNoInternetLayout() {
        sv_complaint_form.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.VISIBLE);
    }

}
