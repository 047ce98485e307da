/*
 * Passes the activity's context and title id into SelectedTitleViewModel, whose constructor needs
 * both. create ignores modelClass and always returns that type, cast to T.
 */
package com.ralvovia.porseman.views.selectedtitle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SelectedTitleViewModelFactory implements ViewModelProvider.Factory {
    private Context context;
    private int titleId;

    public SelectedTitleViewModelFactory(Context context, int titleId) {
        this.context = context;
        this.titleId = titleId;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        return (T) new SelectedTitleViewModel(context, titleId);

    }
}
