/*
 * Binds SearchActivity to its layout. bind finds the keyword field and the back view in the given
 * source, stores the field on the target and sends back taps to top_back. unbind clears the stored
 * field again.
 */
package com.calveria.kmstorebus.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calveria.kmstorebus.R;
import com.xw.repo.XEditText;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_ed_key, "field 'search_ed_key'");
        target.search_ed_key = finder.castView(view, R.id.search_ed_key, "field 'search_ed_key'");
        view = finder.findRequiredView(source, R.id.top_back, "method 'top_back'");
        // The debouncing listener drops repeat taps that arrive before the first one is handled,
        // so a quick double tap still calls top_back once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.top_back();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.search_ed_key = null;
    }
}
