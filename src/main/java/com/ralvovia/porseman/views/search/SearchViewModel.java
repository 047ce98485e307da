/*
 * Runs the word search and the text lookup against the Room database on background threads and
 * publishes the outcomes as LiveData. initSearch runs a substring match against the text column of
 * each title, in published magazines only, and posts a list of magazine and title pairs to
 * results. getResultText reads one column of one magazine row and posts it to selected.
 * getResultText uses roomDatabase, which only initSearch assigns, so a search must run first.
 * clearList posts null to results.
 */
package com.ralvovia.porseman.views.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.ralvovia.porseman.data.model.SearchResult;
import com.ralvovia.porseman.data.model.TitleInfo;
import com.ralvovia.porseman.database.MyRoomDatabase;

import java.util.ArrayList;
import java.util.List;

public class SearchViewModel extends ViewModel {

    private MyRoomDatabase roomDatabase;
    private Context context;
    MutableLiveData<List<SearchResult>> results;
    MutableLiveData<String> selected;

    public SearchViewModel(Context context) {
        this.context = context;
        results = new MutableLiveData<>();
        selected = new MutableLiveData<>();
    }

    LiveData<List<SearchResult>> getResults() {
        return results;
    }

    LiveData<String> getSelected() {
        return selected;
    }

    @SuppressLint("StaticFieldLeak")
    void initSearch(final String _word) {
        new AsyncTask<Void, Void, List<SearchResult>>() {

            List<Integer> ids;
            List<SearchResult> list = new ArrayList<>();

            @Override
            protected List<SearchResult> doInBackground(Void... voids) {

                roomDatabase = MyRoomDatabase.getDatabase(context);

                // Titles are numbered 1 to TitleInfo.NUMBER and each maps to its own column, so
                // one query runs per title and every hit is tagged with the title number i.
                for (int i = 1; i <= TitleInfo.NUMBER; i++) {

                    // the searched word is passed as a bind argument
                    String condition = TitleInfo.getColumnName(i) + " LIKE ? " +
                            "AND m_i.publish_status = 1";

                    // For "sun" the bound value is "%sun%", matching it anywhere in the column.
                    // The join keeps only rows whose mag_info publish_status is 1, and the id
                    // selected is the magazine id.
                    SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT t.id from title t " +
                            "JOIN mag_info m_i ON t.id = m_i.id " +
                            "WHERE " + condition, new Object[]{"%" + _word + "%"});
                    ids = roomDatabase.mDao().search(query);

                    for (Integer i_id : ids) {
                        // SearchResult takes the magazine id first and the title number second. A
                        // magazine that matches under two titles yields two entries.
                        SearchResult result = new SearchResult(i_id, i);
                        list.add(result);
                    }
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<SearchResult> items) {
                // onPostExecute runs on the main thread, so setValue is allowed here.
                results.setValue(items);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    void getResultText(int magId, int titleId) {
        new AsyncTask<Integer, Void, String>() {

            @Override
            protected String doInBackground(Integer... integers) {

                // integers[0] is the title number that picks the column and integers[1] is the
                // magazine id bound to id, matching the order of execute(titleId, magId) below.
                SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT " +
                        "" + TitleInfo.getColumnName(integers[0]) + "" +
                        " from title " +
                        "WHERE id = ?", new Object[]{integers[1]});

                return roomDatabase.mDao().getTitleByID(query);
            }

            @Override
            protected void onPostExecute(String text) {
                selected.setValue(text);
            }
        }.execute(titleId, magId);

    }


    /**
     * The null tells the Search observer that a new search has begun; it rebuilds the adapter
     * without showing the not-found text.
     */
    public void clearList() {
        results.setValue(null);
    }
}
