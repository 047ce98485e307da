/*
 * Keeps the home screen's state in LiveData and keeps a local Room copy of magazines, the panel
 * image and rates in step with a Retrofit server. The constructor starts three background tasks
 * that read the stored panel, the stored posters and the latest rate time. When each task finishes
 * on the main thread, it queries the server with what it read, and any new data goes to further
 * AsyncTasks that write to Room and reload. The callbacks share the flags initialization,
 * magsIsUpdated and panelIsUpdated to tell a first run on an empty database apart and to keep a
 * reload that follows an update from asking the server again. Views call fetchFromServer,
 * sendMessage, sendPhoneNumber and getMore, and observe the getters for data, progress and
 * messages.
 */
package com.ralvovia.porseman.views.Home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralvovia.porseman.R;
import com.ralvovia.porseman.data.Constants;
import com.ralvovia.porseman.data.model.Image;
import com.ralvovia.porseman.data.model.MagInfo;
import com.ralvovia.porseman.data.model.Message;
import com.ralvovia.porseman.data.model.Panel;
import com.ralvovia.porseman.data.model.Poster;
import com.ralvovia.porseman.data.model.Rate;
import com.ralvovia.porseman.data.model.Title;
import com.ralvovia.porseman.data.model.Upgrade;
import com.ralvovia.porseman.database.MyRoomDatabase;
import com.ralvovia.porseman.network.Magazine;
import com.ralvovia.porseman.network.NetworkUtil;
import com.ralvovia.porseman.network.RetrofitClientInstance;
import com.ralvovia.porseman.network.RetrofitServices;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes a Context in its constructor, so a ViewModelProvider has to build it through
 * HomeViewModelFactory.
 */
public class HomeViewModel extends ViewModel {

    /**
     * Decoded bitmap of the stored panel, set by LoadPanel after each read of the panel row.
     */
    private MutableLiveData<Bitmap> panel;
    /**
     * The whole poster list read from Room; a null value tells the view that the first-entrance
     * load failed.
     */
    private MutableLiveData<ArrayList<Poster>> posters;
    /**
     * One further page of posters for scrolling, set by LoadMorePosters only when the page is not
     * empty.
     */
    private MutableLiveData<List<Poster>> newPosters;
    /**
     * Text shown to the user, either a literal from this class or a string resource.
     */
    private MutableLiveData<String> message;
    /**
     * True while a fetch, message or phone-number request is running; each path of those callbacks
     * except the up-to-date and offline branches sets it back to false.
     */
    private MutableLiveData<Boolean> connecting;
    /**
     * Set to true only when fetchFromServer starts while initialization is true.
     */
    private MutableLiveData<Boolean> firstEntrance;
    /**
     * Holds a server Upgrade only when its version is higher than the installed versionCode.
     */
    private MutableLiveData<Upgrade> upgrade;
    /**
     * Number of new magazines reported by checkForNew; fetchFromServer resets it to 0, but only
     * once it already holds a value.
     */
    private MutableLiveData<Integer> availableUpdate;

    /**
     * Every read and write of local data goes through this database's mDao().
     */
    private MyRoomDatabase roomDatabase;
    private RetrofitServices retrofitServices;

    /**
     * Used for the connectivity check, package info, string resources and SharedPreferences.
     */
    private Context context;

    /**
     * Set to false at the start of each LoadMagPosters completion and set to true only when that
     * load finds an empty database, so it marks the first-entrance fetch.
     */
    private boolean initialization;
    /**
     * Once true, later LoadMagPosters completions skip checkForUpdate, so the reload that an
     * update triggers does not query the server again.
     */
    private boolean magsIsUpdated;
    /**
     * Set after UpdatePanel so the LoadPanel it starts does not call checkForNewPanel again.
     */
    private boolean panelIsUpdated;

    /**
     * Last list returned by fetch or checkForUpdate; each successful response replaces it.
     */
    private List<Magazine> magazines = new ArrayList<>();

    public HomeViewModel(Context context) {
        this.context = context;

        roomDatabase = MyRoomDatabase.getDatabase(context);

        panel = new MutableLiveData<>();
        posters = new MutableLiveData<>();
        newPosters = new MutableLiveData<>();

        message = new MutableLiveData<>();
        connecting = new MutableLiveData<>();
        firstEntrance = new MutableLiveData<>();
        upgrade = new MutableLiveData<>();
        availableUpdate = new MutableLiveData<>();

        retrofitServices = RetrofitClientInstance.getRetrofitInstance().create(RetrofitServices.class);

        // execute() runs AsyncTasks one after another on a shared serial executor, so these three
        // database reads run in this order before any task queued later.
        new LoadPanel().execute();
        new LoadMagPosters().execute();
        new GetLastRateUpdate().execute();
    }

    LiveData<Bitmap> getPanel() {
        return panel;
    }

    LiveData<ArrayList<Poster>> getPosters() {
        return posters;
    }

    LiveData<List<Poster>> getNewPosters() {
        return newPosters;
    }

    LiveData<String> getMessage() {
        return message;
    }

    LiveData<Boolean> getConnecting() {
        return connecting;
    }

    LiveData<Upgrade> getUpgrade() {
        return upgrade;
    }

    LiveData<Integer> getAvailableUpdate() {
        return availableUpdate;
    }

    LiveData<Boolean> getFirstEntrance() {
        return firstEntrance;
    }

    //latestId is lastly added magaz Id in database
    void fetchFromServer(int latestId) {
        // On the first entrance, being offline clears posters instead of showing a message, so the
        // view can react to the empty start.
        if(NetworkUtil.getConnectivityStatusString(context) == false){
            if(initialization)
                posters.setValue(null);
            else
                message.setValue("خطا در اتصال به اینترنت!");
        }
        else if (latestId == -1)
            message.setValue("اطلاعات نرم افزار به روز است!");
        else {
            // The first entrance also checks for an app upgrade, because checkForUpdate is not
            // reached while the database is empty.
            if(initialization) {
                firstEntrance.setValue(true);

                checkAppUpdate();
            }

            connecting.setValue(true);

            // One InsertInDatabase task starts per returned magazine. Each task that stores its
            // magazine reloads the posters, so a fetch of 5 magazines reloads the list 5 times.
            retrofitServices.fetch(latestId).enqueue(new Callback<List<Magazine>>() {
                @Override
                public void onResponse(Call<List<Magazine>> call, Response<List<Magazine>> response) {
                    // A non-success HTTP status only ends the progress state and shows no message.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            connecting.setValue(false);
                            message.setValue("اطلاعات نرم افزار به روز است!");
                        } else {
                            magazines = response.body();
                            Log.i("msg", magazines.size() + "rows fetch from server!");

                            //a fetch has happened, so the count of available new magazines is reset to 0
                            if (availableUpdate.getValue() != null)
                                availableUpdate.setValue(0);

                            for(Magazine magaz: magazines)
                                new InsertInDatabase().execute(magaz);

                            // Progress ends as soon as the insert tasks are queued, before their
                            // image downloads finish; the posters appear later as each insert
                            // reloads them.
                            connecting.setValue(false);
                        }
                    } else {
                        connecting.setValue(false);
                    }
                }

                @Override
                public void onFailure(Call<List<Magazine>> call, Throwable t) {
                    // The progress state ends before the message, so the view never shows both at
                    // once.
                    connecting.setValue(false);

                    //null posters tell the view that nothing could be loaded on the first entrance
                    if (initialization)
                        posters.setValue(null);
                    // An IOException means the request could not be carried out and shows the
                    // error text; any other failure, such as a body that cannot be converted,
                    // shows the same text as the latestId -1 case.
                    if (t instanceof IOException) {
                        message.setValue("خطا در دریافت اطلاعات!");
                        Log.e("msg", t.toString());
                    }
                    else
                        message.setValue("اطلاعات نرم افزار به روز است!");
                }
            });
        }
    }

    /**
     * Runs only from LoadMagPosters when the database already has posters; magsLastUpdate and
     * latestId are the newest update time and id read from Room.
     */
    private void checkForUpdate(String magsLastUpdate, int latestId){
        checkAppUpdate();

            // This reads the upgrade as it already stands; the answer to the checkAppUpdate call
            // just above arrives later, so it cannot affect this check. A forced upgrade
            // (isForceUpgrade() other than 0) stops both server checks.
            if(upgrade.getValue() == null || upgrade.getValue().isForceUpgrade() == 0) {
                //count of new mag
                retrofitServices.checkForNew(latestId).enqueue(new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        if (response.isSuccessful()) {
                            // A successful response with an empty body sets the count to null.
                            availableUpdate.setValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {
                    }
                });

                //update mags already existing in db
                retrofitServices.checkForUpdate(magsLastUpdate, latestId).enqueue(new Callback<List<Magazine>>() {
                    @Override
                    public void onResponse(Call<List<Magazine>> call, Response<List<Magazine>> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // The server returns only magazines whose stored copy is older
                                // than magsLastUpdate allows, and these are rewritten in place.
                                magazines = response.body();

                                for (Magazine magaz : magazines)
                                    new UpdateDatabase().execute(magaz);

                                // Set before the updates finish, so the reload below does not call
                                // checkForUpdate again.
                                magsIsUpdated = true;
                                // On the serial executor this reload runs after the UpdateDatabase
                                // tasks queued just above, so it reads the rewritten rows.
                                new LoadMagPosters().execute();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Magazine>> call, Throwable t) {
                    }
                });
            }
    }

    private void checkAppUpdate(){
        //publish an upgrade only when the server version is newer than the installed one
        try {
            // versionCode of the installed package is compared with the server's version below.
            final int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            retrofitServices.checkUpgrade().enqueue(new Callback<Upgrade>() {
                @Override
                public void onResponse(Call<Upgrade> call, Response<Upgrade> response) {
                    if (response.isSuccessful()) {
                        // A successful response is taken to carry a body here, unlike the other
                        // callbacks, which check for null.
                        if (response.body().getVersion() > versionCode) {
                            upgrade.setValue(response.body());
                        }
                    }
                }

                @Override
                public void onFailure(Call<Upgrade> call, Throwable t) {
                    Log.i("msg", t.toString());
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be read, no upgrade request is sent and upgrade keeps its
            // value.
            e.printStackTrace();
        }
    }

    /**
     * lastUpdateDb is the newest rate time in Room, or "0" when there are no rates, so the server
     * can send only the newer rates.
     */
    private void getRates(String lastUpdateDb) {
        retrofitServices.getRates(lastUpdateDb).enqueue(new Callback<List<Rate>>() {
            @Override
            public void onResponse(Call<List<Rate>> call, Response<List<Rate>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The list goes to a background task because Room writes cannot run on the
                        // main thread.
                        new InsertNewRates().execute(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Rate>> call, Throwable t) {
            }
        });
    }

    /**
     * Downloads each image URL of the magazine at once through Picasso, so it must run off the
     * main thread, as it does inside doInBackground. The result has one slot per URL and a null
     * slot for a null URL, for example URLs [a, null, c] give [bytes of a, null, bytes of c]. Each
     * bitmap is stored as JPEG at quality 80. Any IOException drops the whole array and returns
     * null, so the caller stores nothing for that magazine.
     */
    private byte[][] makeMagImages(Magazine magaz) {
        String[] imageUrls = magaz.getImageArray();
        byte[][] mBytesArray = new byte[imageUrls.length][];

        try {
            Picasso picasso = Picasso.get();

            for (int i = 0; i < imageUrls.length; i++) {
                if (imageUrls[i] != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    picasso.load(imageUrls[i]).get()
                            .compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    mBytesArray[i] = stream.toByteArray();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("msg", "Error in mapping url to bitmap");
            Log.e("msg", e.toString());
            return null;
        }

        return mBytesArray;
    }

    /**
     * panelLatestUpdate is the stored panel's update time, or "0" when none is stored; a non-null
     * body is read by UpdatePanel as [image URL, update time].
     */
    private void checkForNewPanel(String panelLatestUpdate) {
        retrofitServices.getNewPanel(panelLatestUpdate).enqueue(new Callback<String[]>() {
            @Override
            public void onResponse(Call<String[]> call, Response<String[]> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        new UpdatePanel().execute(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<String[]> call, Throwable t) {
                Log.i("msg", "panel failed");
            }
        });
    }

    /**
     * Any body value other than 1 is reported with the login_error text; a non-success HTTP status
     * only ends the progress state.
     */
    void sendMessage(Message message) {
        if (NetworkUtil.getConnectivityStatusString(context) == false)
            this.message.setValue(context.getString(R.string.no_internet));
        else {
            connecting.setValue(true);

            retrofitServices.sendMessage(message).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    connecting.setValue(false);

                    if (response.isSuccessful()) {
                        // Compares an Integer body with 1 after unboxing it.
                        if (response.body() == 1) {
                            HomeViewModel.this.message.setValue(context.getString(R.string.messaging_successful));
                        } else {
                            HomeViewModel.this.message.setValue(context.getString(R.string.login_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    HomeViewModel.this.message.setValue(context.getString(R.string.login_error));
                    connecting.setValue(false);
                    Log.e("msg", t.toString());
                }
            });
        }
    }

    /**
     * When the server returns 1, the app is marked as registered so that later launches can skip
     * the first-entrance step.
     */
    void sendPhoneNumber(String phoneNumber, String textMessage) {
        if (NetworkUtil.getConnectivityStatusString(context) == false)
            message.setValue(context.getString(R.string.no_internet));
        else {
            connecting.setValue(true);

            retrofitServices.sendPhoneNumber(phoneNumber, textMessage).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    connecting.setValue(false);

                    if (response.isSuccessful()) {
                        if (response.body() == 1) {
                            message.setValue(context.getString(R.string.registering_successful));
                            //register application
                            SharedPreferences sp = context.getSharedPreferences(Constants.ENTRANCE, Context.MODE_PRIVATE);
                            SharedPreferences.Editor temp = sp.edit();
                            temp.putBoolean(Constants.NOT_FIRST_ENTRANCE, true);
                            // commit() writes the preference at once, on the main thread, before
                            // the callback returns.
                            temp.commit();
                        } else {
                            message.setValue(context.getString(R.string.login_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    message.setValue(context.getString(R.string.login_error));
                    connecting.setValue(false);
                    Log.e("msg", t.toString());
                }
            });
        }
    }

    /**
     * Passes the id of the last item the adapter shows, and the DAO page queries return the
     * posters that follow it.
     */
    void getMore(int lastAdapterItemId) {
        new LoadMorePosters().execute(lastAdapterItemId);
    }

    /**
     * Reads the newest rate time in the background, then asks the server for newer rates on the
     * main thread.
     */
    private class GetLastRateUpdate extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String dbUpdate = roomDatabase.mDao().getLastUpdateInRate();

            // An empty rate table gives null, and "0" asks the server for every rate.
            if (dbUpdate == null)
                dbUpdate = "0";

            return dbUpdate;
        }

        @Override
        protected void onPostExecute(String lastUpdateInDb) {
            getRates(lastUpdateInDb);
        }
    }

    private class InsertNewRates extends AsyncTask<List<Rate>, Void, Void> {
        @Override
        protected Void doInBackground(List<Rate>... rates) {
            // getRates passes exactly one list, so only rates[0] is read; each rate goes through
            // the DAO update call.
            for (Rate obj : rates[0])
                roomDatabase.mDao().update(obj);
            return null;
        }
    }

    private class LoadPanel extends AsyncTask<Void, Void, Panel> {
        @Override
        protected Panel doInBackground(Void... voids) {
            // Null when no panel row has been stored yet.
            return roomDatabase.mDao().getPanel();
        }

        //after panel grab we also should check for new panel and add it to dataBase
        @Override
        protected void onPostExecute(Panel panelObj) {
            if (panelObj == null) {
                // As below, the reload started by UpdatePanel does not ask again, even when its
                // download failed and still no panel is stored.
                if (panelIsUpdated == false)
                    checkForNewPanel("0");
            } else {
                // Decodes the whole stored byte array; the panel row keeps the image as JPEG
                // bytes.
                panel.setValue(BitmapFactory.decodeByteArray(panelObj.getImage(), 0, panelObj.getImage().length));

                if (panelIsUpdated == false)
                    checkForNewPanel(panelObj.getUpdateTime());
            }
        }
    }

    private class LoadMagPosters extends AsyncTask<Void, Void, List<Poster>> {
        /**
         * lastId and magsLastUpdate are set in the background and read by onPostExecute on the
         * main thread.
         */
        int lastId;
        String magsLastUpdate = "0";
        List<Poster> postersList = new ArrayList<>();

        @Override
        protected List<Poster> doInBackground(Void... voids) {
            lastId = roomDatabase.mDao().getLastDataBaseMagId();
            magsLastUpdate = roomDatabase.mDao().getLastUpdateTime();

            // Images and ids come from two separate queries and are paired by index, so both must
            // return the same rows in the same order and number.
            List<byte[]> images = roomDatabase.mDao().getPosters();
            List<Integer> magazinesIds = roomDatabase.mDao().getIds();
            for(int i = 0; i < magazinesIds.size(); i++)
                postersList.add(new Poster(magazinesIds.get(i),BitmapFactory.decodeByteArray(images.get(i), 0, images.get(i).length)));

            Log.i("msg", postersList.size() + " rows fetch from Room");
            return postersList;
        }

        @Override
        protected void onPostExecute(List<Poster> list) {
            // Cleared on every load, so a fetch started earlier on an empty database is no longer
            // treated as a first entrance once the posters exist.
            initialization = false;
            if (list.size() > 0) {
                // The cast holds because doInBackground returns its own ArrayList.
                posters.setValue((ArrayList<Poster>) list);

                // When the database holds posters, the server is asked for changes only until the
                // first update has been received.
                if (magsIsUpdated == false) {
                    checkForUpdate(magsLastUpdate, lastId);
                }
            } else {
                //empty database: first entrance, fetch everything from the server
                if (lastId == 0) {
                    // Set to true before the call so fetchFromServer takes its first-entrance
                    // branches. When the list is empty but lastId is not 0, nothing is loaded.
                    initialization = true;
                    fetchFromServer(0);
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                providing scroll more posters capability               //
    ///////////////////////////////////////////////////////////////////////////

    private class LoadMorePosters extends AsyncTask<Integer, Void, List<Poster>> {
        List<Poster> postersList = new ArrayList<>();

        @Override
        protected List<Poster> doInBackground(Integer ... ints) {
            List<byte[]> images = roomDatabase.mDao().getPosters(ints[0]);
            List<Integer> magazinesIds = roomDatabase.mDao().getIds(ints[0]);

            for(int i = 0; i < magazinesIds.size(); i++)
                postersList.add(new Poster(magazinesIds.get(i),BitmapFactory.decodeByteArray(images.get(i), 0, images.get(i).length)));

            Log.i("msg", postersList.size() + " rows fetch from Room");
            return postersList;
        }

        @Override
        protected void onPostExecute(List<Poster> list) {
            // An empty page leaves newPosters unchanged, so observers get no empty list at the end
            // of scrolling.
            if (list.size() > 0) {
                newPosters.setValue(list);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                          panel update proccess                        //
    ///////////////////////////////////////////////////////////////////////////

    private class UpdatePanel extends AsyncTask<String[], Void, Long> {
        @Override
        protected Long doInBackground(String[]... strings) {
            try {
                Log.i("msg", strings[0][0]);
                Log.i("msg", strings[0][1]);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Both caches are skipped, so a new panel put at the same URL is downloaded again
                // instead of being served from cache.
                Picasso.get().load(strings[0][0])
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .get().
                        compress(Bitmap.CompressFormat.JPEG, 80, stream);

                // Stores the panel as the single row with id 1 and returns the DAO's result.
                return roomDatabase.mDao().update(new Panel(1, stream.toByteArray(), strings[0][1]));
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("msg", "Error in mapping url to bitmap");
            }
            // Null tells onPostExecute that nothing was stored, but the flag is still set and the
            // panel is still reloaded.
            return null;
        }

        @Override
        protected void onPostExecute(Long var) {
            Log.i("msg", "panel update : "+var);
            // Set before the reload so LoadPanel does not call checkForNewPanel again.
            panelIsUpdated = true;
            new LoadPanel().execute();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                      inserting into room database                     //
    ///////////////////////////////////////////////////////////////////////////

    private class InsertInDatabase extends AsyncTask<Magazine, Void, Void> {
        Magazine inMag;
        Image newImage;
        Title newTitle;
        MagInfo newMagInfo;

        @Override
        protected Void doInBackground(Magazine... magazines) {
            inMag = magazines[0];
            byte[][] imageBytes = makeMagImages(inMag);

            // A null array means an image download failed, and none of the three rows is inserted.
            if (imageBytes != null) {
                newImage = new Image(inMag.getId(), imageBytes);
                newTitle = new Title(inMag.getId(), inMag.getTitleArray());
                newMagInfo = new MagInfo(inMag.getId(), inMag.getPublishStatus(), inMag.getUpdateTime());

                // Title, images and info are stored as three rows that share the magazine's id.
                roomDatabase.mDao().insert(newTitle);
                roomDatabase.mDao().insert(newImage);
                roomDatabase.mDao().insert(newMagInfo);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void var) {
            //reload posters from the database, only when this magazine was stored: a reload that
            //finds the database empty would fetch everything again on a first entrance
            if (newImage != null)
                new LoadMagPosters().execute();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //         updating magazines already entered into the database          //
    ///////////////////////////////////////////////////////////////////////////

    private class UpdateDatabase extends AsyncTask<Magazine, Void, byte[][]> {
        Magazine inMag;
        Image newImage;
        Title newTitle;
        MagInfo newMagInfo;

        @Override
        protected byte[][] doInBackground(Magazine... magazines) {
            inMag = magazines[0];
            byte[][] imageBytes = makeMagImages(inMag);

            if (imageBytes != null) {
                newImage = new Image(inMag.getId(), imageBytes);
                newTitle = new Title(inMag.getId(), inMag.getTitleArray());
                newMagInfo = new MagInfo(inMag.getId(), inMag.getPublishStatus(), inMag.getUpdateTime());

                // Rewrites the three rows that share the magazine's id, the same rows
                // InsertInDatabase created.
                roomDatabase.mDao().update(newImage);
                roomDatabase.mDao().update(newTitle);
                roomDatabase.mDao().update(newMagInfo);
            }

            return imageBytes;
        }

        @Override
        protected void onPostExecute(byte[][] bytes) {
            // Set only after a successful rewrite; a failed download leaves the flag unchanged.
            if (bytes != null)
                magsIsUpdated = true;
        }
    }
}
