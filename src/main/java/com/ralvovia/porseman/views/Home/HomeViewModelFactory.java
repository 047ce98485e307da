/*
 * Gives a ViewModelProvider a HomeViewModel built with the Context its constructor needs.
 */
package com.ralvovia.porseman.views.Home;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class HomeViewModelFactory implements ViewModelProvider.Factory{
    private Context context;

    HomeViewModelFactory(Context context){
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Returns a HomeViewModel whatever modelClass is asked for, so this factory suits only
        // requests for that class.
        return (T) new HomeViewModel(context);
    }
}
