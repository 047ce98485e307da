/*
 * Lets a ViewModelProvider create SearchViewModel with the Context given to this factory.
 */
package com.ralvovia.porseman.views.search;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Needed because SearchViewModel takes a Context, which the default factory cannot supply.
 */
public class SearchViewModelFactory implements ViewModelProvider.Factory {
    private Context context;

    SearchViewModelFactory(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked; every call returns a new SearchViewModel, so requesting
        // another class fails where the result is used.
        return (T) new SearchViewModel(context);
    }
}
