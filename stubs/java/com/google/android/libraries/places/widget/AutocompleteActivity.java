// Stand-in for the Places SDK's autocomplete screen (served versions don't fit): a search box whose text is looked up on the Places text search; a tapped row is the answer.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.libraries.places.api.Places;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AutocompleteActivity extends Activity {
    private static final String SEARCH = "https://maps.googleapis.com/maps/api/place/textsearch/json?query=";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<JsonObject> found = new ArrayList<>();
    private ArrayAdapter<String> names;
    private int asked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode extra is never read, so FULLSCREEN and OVERLAY look alike in this stub, unlike
        // the Places SDK, which lays the two modes out differently.
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText query = new EditText(this);
        query.setHint("Search");
        ListView list = new ListView(this);
        names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(names);
        root.addView(query);
        root.addView(list);
        setContentView(root);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> pick(found.get(position)));
    }

    private void search(String text) {
        int ask = ++asked;
        if (text.isEmpty()) {
            show(ask, new ArrayList<>());
            return;
        }
        worker.execute(() -> {
            List<JsonObject> results = new ArrayList<>();
            try {
                // Rows come from the Places Text Search web service, with one request for each
                // text change, rather than from the SDK's autocomplete predictions.
                HttpURLConnection connection = (HttpURLConnection) new URL(SEARCH + URLEncoder.encode(text, "UTF-8")
                        + "&key=" + URLEncoder.encode(String.valueOf(Places.getApiKey()), "UTF-8")).openConnection();
                try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    JsonArray array = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("results");
                    for (JsonElement e : array == null ? new JsonArray() : array) {
                        results.add(e.getAsJsonObject());
                    }
                }
            } catch (Exception e) {
                // no answer: nothing to offer
            }
            // A failed or unreadable answer only leaves the list empty here, whereas the Places
            // SDK screen can finish with AutocompleteActivity.RESULT_ERROR and a status.
            main.post(() -> show(ask, results));
        });
    }

    private void show(int ask, List<JsonObject> results) {
        if (ask != asked) {
            return;
        }
        found.clear();
        found.addAll(results);
        names.clear();
        for (JsonObject o : results) {
            names.add(o.get("name").getAsString() + (o.has("formatted_address") ? "\n" + o.get("formatted_address").getAsString() : ""));
        }
    }

    private void pick(JsonObject place) {
        JsonObject location = place.getAsJsonObject("geometry").getAsJsonObject("location");
        setResult(RESULT_OK, new Intent()
                .putExtra(Autocomplete.EXTRA_ID, place.get("place_id").getAsString())
                .putExtra(Autocomplete.EXTRA_NAME, place.get("name").getAsString())
                .putExtra(Autocomplete.EXTRA_LAT, location.get("lat").getAsDouble())
                .putExtra(Autocomplete.EXTRA_LNG, location.get("lng").getAsDouble()));
        finish();
    }

    @Override
    protected void onDestroy() {
        worker.shutdownNow();
        super.onDestroy();
    }
}
