/*
 * Runs two background database reads for one title and publishes each result on the main thread
 * through LiveData. The activity reads them only through getItems and getRates.
 */
package com.ralvovia.porseman.views.selectedtitle;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.ralvovia.porseman.data.model.Rate;
import com.ralvovia.porseman.data.model.TitleInfo;
import com.ralvovia.porseman.data.model.TitleItem;
import com.ralvovia.porseman.database.MyRoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the title's items, then its rates, in that order. Each instance has its own LiveData,
 * database and title id, so one title screen's tasks never reach another's.
 */
class SelectedTitleViewModel extends ViewModel {

    private MutableLiveData<List<TitleItem>> items;
    private MutableLiveData<List<Rate>> rates;

    private MyRoomDatabase roomDatabase;
    private int titleId;

    SelectedTitleViewModel(Context context, int titleId) {
        items = new MutableLiveData<>();
        rates = new MutableLiveData<>();
        roomDatabase = MyRoomDatabase.getDatabase(context);
        this.titleId = titleId;

        // Loading starts in the constructor, so it runs once for each view-model instance.
        new FetchTitle().execute(titleId);
    }

    private class FetchTitle extends AsyncTask<Integer, Void, List<TitleItem>>{

        private List<TitleItem> titleItems = new ArrayList<>();

        @Override
        protected List<TitleItem> doInBackground(Integer... params) {
            List<Integer> ids = roomDatabase.mDao().getIds();
            // Selects the title's column for published rows, highest id first.
            SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT " + TitleInfo.getColumnName(params[0]) +
                    " from title JOIN mag_info ON title.id = mag_info.id WHERE mag_info.publish_status=1 ORDER BY mag_info.id DESC");
            List<String> specificTitle = roomDatabase.mDao().getSpecificTitle(query);

            // Ids and column values are paired by index, so both queries must return rows in the
            // same order, and specificTitle needs at least ids.size() entries or get(i) throws.
            // Rows with a null value are skipped: ids [9,8,7] with values ["a",null,"c"] give
            // items (9,"a") and (7,"c").
            for (int i = 0; i< ids.size(); i++){
                if (specificTitle.get(i) != null){
                    titleItems.add(new TitleItem(ids.get(i), specificTitle.get(i)));
                }
            }
            return titleItems;
        }

        @Override
        protected void onPostExecute(List<TitleItem> titles) {
            items.setValue(titles);

            // get rates
            new GettingRate().execute(titleId);
        }
    }

    private class GettingRate extends AsyncTask<Integer, Void, List<Rate>>{

        @Override
        protected List<Rate> doInBackground(Integer... params) {

            return roomDatabase.mDao().getSelectedTitleRates(params[0]);
        }

        @Override
        protected void onPostExecute(List<Rate> result) {
            // A null result leaves rates unset, so the activity never builds its adapter.
            if (result != null) {
                rates.setValue(result);
            }
        }
    }

    LiveData<List<TitleItem>> getItems(){
        return items;
    }

    LiveData<List<Rate>> getRates(){
        return rates;
    }
}
