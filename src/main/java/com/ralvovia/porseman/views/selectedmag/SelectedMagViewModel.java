/*
 * Loads one magazine's images, titles and ratings from the Room database in background tasks and
 * publishes them through LiveData; rating changes go to the server through Retrofit. The
 * constructor starts the four load tasks and raises connecting; the title task and the own-rating
 * task lower it. regRate posts the difference between the new and old rating. On a non-zero reply
 * it chains SettingMyRate into GettingMyRate, and getRates into InsertNewRates into GettingRate,
 * so both rating lists refresh. message carries string resource ids for the screen to show.
 */
package com.ralvovia.porseman.views.selectedmag;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralvovia.porseman.R;
import com.ralvovia.porseman.data.model.Image;
import com.ralvovia.porseman.data.model.MyRate;
import com.ralvovia.porseman.data.model.Rate;
import com.ralvovia.porseman.data.model.Title;
import com.ralvovia.porseman.database.MyRoomDatabase;
import com.ralvovia.porseman.network.NetworkUtil;
import com.ralvovia.porseman.network.RetrofitClientInstance;
import com.ralvovia.porseman.network.RetrofitServices;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SelectedMagViewModel extends ViewModel {

    private Context context;
    /**
     * Each instance has its own, and its AsyncTask classes write to them, so the tasks of one
     * magazine screen never reach another's.
     */
    private String lastRateUpdate;
    private int magId;
    private MutableLiveData<Title> magazineTitles;
    private MutableLiveData<Image> magazineImages;
    private MutableLiveData<List<Rate>> othersRates;
    private MutableLiveData<List<MyRate>> myRates;
    private MutableLiveData<Boolean> connecting;
    private MutableLiveData<Integer> message;
    private MyRoomDatabase roomDatabase;
    private RetrofitServices retrofitServices;

    SelectedMagViewModel(Context context, int magId) {
        this.context = context;
        this.magId = magId;
        roomDatabase = MyRoomDatabase.getDatabase(context);
        retrofitServices = RetrofitClientInstance.getRetrofitInstance().create(RetrofitServices.class);
        magazineTitles = new MutableLiveData<>();
        magazineImages = new MutableLiveData<>();
        myRates = new MutableLiveData<>();
        othersRates = new MutableLiveData<>();
        connecting = new MutableLiveData<>();
        message = new MutableLiveData<>();

        // The screen relies on this start order: images come before titles, since showing the
        // first title decodes its image. Titles come before either rating list, since the rating
        // observers index titleIndices.
        new FetchMagazineImages().execute(magId);
        new FetchMagazineTitles().execute(magId);
        new GettingMyRate().execute(magId);
        new GettingRate().execute(magId);

        // This is set after the tasks start, but each onPostExecute runs later on this main
        // thread, so true is seen before any task lowers it.
        connecting.setValue(true);

    }


    LiveData<Title> getMagazineTitles() {
        return magazineTitles;
    }

    LiveData<Image> getMagazineImages() {
        return magazineImages;
    }

    LiveData<List<MyRate>> getMyRates() {
        return myRates;
    }

    LiveData<List<Rate>> getOthersRates() {
        return othersRates;
    }

    LiveData<Boolean> getConnecting() {
        return connecting;
    }

    LiveData<Integer> getMessage() {
        return message;
    }

    /**
     * Rate is the new rating and lastRate the stored one, and the server gets their difference: 3
     * to 5 sends 2, and 4 to 1 sends -3. new1 goes with it and is 1 for a title's first rating.
     */
    void regRate(int magId, int titleId, int lastRate, int Rate, int new1) {

        if (NetworkUtil.getConnectivityStatusString(context)) {
            RetrofitServices retrofitServices = RetrofitClientInstance.getRetrofitInstance().create(RetrofitServices.class);
            connecting.setValue(true);
            retrofitServices.rate(new Rate(magId, titleId, Rate - lastRate, new1)).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    // Every reply clears the spinner. Only a non-zero reply stores the rating
                    // locally and pulls rates updated since lastRateUpdate.
                    connecting.setValue(false);
                    if (response.isSuccessful() && response.body() != null && response.body() != 0) {
                        new SettingMyRate().execute(magId, titleId, Rate);
                        getRates(lastRateUpdate);
                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    connecting.setValue(false);
                }
            });
        } else {
            // Without connectivity nothing is sent and the screen shows the need_internet string.
            message.setValue(R.string.need_internet);
        }
    }

    private void getRates(String LastUpdate) {
        retrofitServices.getRates(LastUpdate).enqueue(new Callback<List<Rate>>() {
            @Override
            public void onResponse(Call<List<Rate>> call, Response<List<Rate>> response) {
                // A failed reply or a null body leaves the local rates as they are; onFailure does
                // nothing either.
                if (response.isSuccessful() && response.body() != null)
                    new InsertNewRates().execute(response.body());
            }

            @Override
            public void onFailure(Call<List<Rate>> call, Throwable t) {
            }
        });
    }

    private class InsertNewRates extends AsyncTask<List<Rate>, Void, Void> {
        @SafeVarargs
        @Override
        protected final Void doInBackground(List<Rate>... newRateList) {
            // Each returned Rate row is written through the DAO's update, one call per row.
            for (Rate rate : newRateList[0]) {
                roomDatabase.mDao().update(rate);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void bool) {
            // Reloads the open magazine's rates from the database once the new rows are written.
            new GettingRate().execute(magId);
        }
    }

    private class GettingRate extends AsyncTask<Integer, Void, List<Rate>> {

        @Override
        protected List<Rate> doInBackground(Integer... firstTime) {

            // Records the newest update stamp among stored rates for the next getRates call,
            // falling back to "0" when there are no rows. firstTime[0] is the magazine id.
            lastRateUpdate = roomDatabase.mDao().getLastUpdateInRate();
            lastRateUpdate = (lastRateUpdate == null ? "0" : lastRateUpdate);
            return roomDatabase.mDao().getSelectedMagRates(firstTime[0]);
        }

        @Override
        protected void onPostExecute(List<Rate> rates) {
            if (rates != null) {
                othersRates.setValue(rates);
            }
        }
    }

    private class SettingMyRate extends AsyncTask<Integer, Void, Integer> {


        @Override
        protected Integer doInBackground(Integer... myRate) {
            // Arguments arrive as magazine id, title id and rating, the order regRate passes them.
            // The magazine id is returned so onPostExecute can reload that magazine's own ratings.
            roomDatabase.mDao().update(new MyRate(myRate[0], myRate[1], myRate[2]));
            return myRate[0]; //magazineID
        }

        @Override
        protected void onPostExecute(Integer magId) {
            new GettingMyRate().execute(magId);
        }
    }

    private class GettingMyRate extends AsyncTask<Integer, Void, List<MyRate>> {

        @Override
        protected List<MyRate> doInBackground(Integer... integers) {
            return roomDatabase.mDao().getSelectedMagMyRates(integers[0]);   //magazineID
        }

        @Override
        protected void onPostExecute(List<MyRate> rates) {
            if (rates != null) {
                myRates.setValue(rates);
            }
            // Lowers connecting both after the first load and after a rating is saved locally.
            connecting.setValue(false);
        }
    }

    private class FetchMagazineTitles extends AsyncTask<Integer, Void, Title> {


        @Override
        protected Title doInBackground(Integer... integers) {
            return roomDatabase.mDao().getTheSelectedMagazineTitles(integers[0]);   //magazineID
        }

        @Override
        protected void onPostExecute(Title title) {
            // Lowering connecting here ends the spinner raised by the constructor even if the
            // rating tasks are still pending.
            connecting.setValue(false);
            magazineTitles.setValue(title);
        }
    }

    private class FetchMagazineImages extends AsyncTask<Integer, Void, Image> {


        @Override
        protected Image doInBackground(Integer... integers) {
            return roomDatabase.mDao().getTheSelectedMagazineImages(integers[0]);   //magazineID
        }

        @Override
        protected void onPostExecute(Image image) {
            magazineImages.setValue(image);
        }
    }


}
