/*
 * Builds SelectedMagViewModel with a context and magazine id, which it needs as constructor
 * arguments.
 */
package com.ralvovia.porseman.views.selectedmag;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SelectedMagViewModelFactory implements ViewModelProvider.Factory {

    private int id;
    private Context context;

    public SelectedMagViewModelFactory(Context context, int id) {
        this.context = context;
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Returns a SelectedMagViewModel whatever class is requested, cast to that class.
        return (T) new SelectedMagViewModel(context, id);
    }
}
