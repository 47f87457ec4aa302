/*
 * Supplies every product page with its injected store and API clients, its bound views and its
 * analytics sender. The fragment lifecycle sets the order: onAttach injects the fields,
 * onViewCreated binds the views, and onDestroyView cancels the subscriptions and unbinds the views
 * before the framework drops the view. Subclasses register their Rx work through addSubscription
 * so that it ends with the view.
 */
package com.renvatec.ui_fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.renvatec.google.AnalyticsTrackers;
import com.renvatec.rest_api.GHDPApi;
import com.renvatec.rest_api.LocalApi;
import com.renvatec.ApplicationController;
import com.renvatec.utils.TinyDB;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the product pages: injects the shared objects, binds each page's views and keeps its
 * subscriptions until the view goes.
 */
public class BaseFragment extends Fragment {

    /**
     * These three fields are filled in onAttach and stay null before the fragment is attached.
     */
    @Inject
    protected TinyDB tinyDB;
    @Inject
    protected GHDPApi ghdpApi;
    @Inject
    protected LocalApi localApi;

    /**
     * This holder is reused for each new view of the fragment, because clear() in onDestroyView
     * unsubscribes its members but leaves it usable.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This runs right after super.onAttach, so the injected fields are set before onCreateView
        // or any later callback uses them.
        ApplicationController.graph(context).inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // Cancelling before unbinding keeps a late result from reaching views that are about to be
        // nulled.
        subscriptions.clear();
        // The null check, and setting the field back to null, make a second onDestroyView without
        // a new bind do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void trackEvent(String category, String action, String label) {
        // Sends the event to the APP tracker only.
        AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP)
                .send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }
}
