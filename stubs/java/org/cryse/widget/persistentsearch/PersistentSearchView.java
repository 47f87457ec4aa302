// Stand-in for the persistent search view (library not served): a back button and a search field. Opening it
// starts editing; the keyboard's search key searches; back while editing stops editing and leaves the search.
package org.cryse.widget.persistentsearch;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class PersistentSearchView extends LinearLayout {

    public interface HomeButtonListener {
        void onHomeButtonClick();
    }

    /**
     * This stub never calls onSuggestion or onSearchEditBackPressed, since it shows no suggestions
     * and handles no back key while editing; the library does both.
     */
    public interface SearchListener {
        void onSearchEditOpened();

        void onSearchEditClosed();

        boolean onSearchEditBackPressed();

        void onSearchExit();

        void onSearchTermChanged(String term);

        void onSearch(String query);

        void onSearchCleared();

        boolean onSuggestion(SearchItem searchItem);
    }

    private final EditText field;
    private HomeButtonListener homeButtonListener;
    private SearchListener searchListener;
    private boolean editing;

    public PersistentSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button home = new Button(context);
        home.setText("<");
        field = new EditText(context);
        field.setSingleLine(true);
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(home, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setVisibility(GONE);
        home.setOnClickListener(v -> {
            if (editing) {
                closeSearch();
            } else if (homeButtonListener != null) {
                homeButtonListener.onHomeButtonClick();
            }
        });
        field.setOnEditorActionListener((v, actionId, event) -> {
            if (searchListener != null) {
                searchListener.onSearch(getSearchText());
            }
            return true;
        });
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchListener == null) {
                    return;
                }
                if (s.length() == 0) {
                    searchListener.onSearchCleared();
                } else {
                    searchListener.onSearchTermChanged(s.toString());
                }
            }
        });
    }

    public void setStartPositionFromMenuItem(View menuItemView) {
        // The search opens in place; the menu item only marks where it was asked for.
    }

    public void openSearch() {
        setVisibility(VISIBLE);
        editing = true;
        field.requestFocus();
        if (searchListener != null) {
            searchListener.onSearchEditOpened();
        }
    }

    /** Stops editing; the text stays, and with no text the search is left. */
    public void cancelEditing() {
        if (!editing) {
            return;
        }
        editing = false;
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
        if (searchListener != null) {
            searchListener.onSearchEditClosed();
        }
        if (getSearchText().isEmpty()) {
            closeSearch();
        }
    }

    private void closeSearch() {
        field.setText("");
        cancelEditing();
        setVisibility(GONE);
        if (searchListener != null) {
            searchListener.onSearchExit();
        }
    }

    public boolean isEditing() {
        return editing;
    }

    public String getSearchText() {
        return field.getText().toString();
    }

    public void setHomeButtonListener(HomeButtonListener listener) {
        homeButtonListener = listener;
    }

    public void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }
}
