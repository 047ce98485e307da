/*
 * Runs the home screen: a two-column grid of posters, a horizontal strip of titles, a panel image
 * and a toolbar menu, all driven by LiveData from a HomeViewModel built through
 * HomeViewModelFactory. Each posters emission rebuilds the grid's adapter over a copied list, and
 * paging or update results are appended to that same list. Other observers toggle the progress
 * bar, show toasts, swap the update icon and open an upgrade dialog. Two inner dialogs collect a
 * message or a name and phone number, and pass them to the view model. A SharedPreferences flag,
 * written only when the phone dialog is cancelled, keeps that dialog from returning.
 */
package com.ralvovia.porseman.views.Home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvovia.porseman.R;
import com.ralvovia.porseman.data.Constants;
import com.ralvovia.porseman.data.MagAdapter;
import com.ralvovia.porseman.data.TitleNamesAdapter;
import com.ralvovia.porseman.data.model.Message;
import com.ralvovia.porseman.data.model.Poster;
import com.ralvovia.porseman.data.model.TitleInfo;
import com.ralvovia.porseman.data.model.Upgrade;
import com.ralvovia.porseman.views.search.Search;
import com.ralvovia.porseman.views.selectedmag.SelectedMag;
import com.ralvovia.porseman.views.selectedtitle.SelectedTitle;

import java.util.ArrayList;

/**
 * MagAdapter and TitleNamesAdapter call back into onMagazineClick and onTitleClick, and each opens
 * a detail screen with the clicked id as an extra.
 */
public class Home extends AppCompatActivity implements MagAdapter.MyCallBack, TitleNamesAdapter.CallBack {
    private AlertDialog dialog;
    private LinearLayout progressBar;
    private RecyclerView magRecycler,titlesRecycler;
    private ImageView panel;
    private MagAdapter adapter;
    private HomeViewModel homeViewModel;
    private Button showMoreResult;
    private SharedPreferences preferences;
    private Toolbar toolbar;
    private Menu mOptionsMenu;
    /**
     * Backing list of the grid's adapter. It starts empty, so a null first emission still builds
     * an adapter, over an empty list.
     */
    private ArrayList<Poster> posters=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein,R.anim.fadeout);
        setContentView(R.layout.activity_main);
        // This file stores NOT_FIRST_ENTRANCE, which the first-entrance observer reads before
        // offering the phone dialog.
        preferences=getSharedPreferences(Constants.ENTRANCE,MODE_PRIVATE);
        homeViewModel= ViewModelProviders.of(this,new HomeViewModelFactory(this)).get(HomeViewModel.class);
        toolbar=findViewById(R.id.main_activity_toolbar);
        setSupportActionBar(toolbar);
        magRecycler = findViewById(R.id.mags_recycler);
        titlesRecycler=findViewById(R.id.titles_recycler_view);
        titlesRecycler.setAdapter(new TitleNamesAdapter(this, TitleInfo.getAllTitleNames()));
        titlesRecycler.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        progressBar = findViewById(R.id.progress_bar);
        magRecycler.setLayoutManager(new GridLayoutManager(this,2,RecyclerView.VERTICAL,false));
        homeViewModel.getFirstEntrance().observe(this,aBoolean -> {
            boolean is_first = aBoolean;
            // Both conditions must hold. Cancelling the phone dialog writes the flag, but sending
            // does not, so after a send the dialog can appear again whenever the view model
            // reports a first entrance.
            if (is_first && !preferences.getBoolean(Constants.NOT_FIRST_ENTRANCE,false))
                new GettingPhoneNumberDialog(this).show();
        });

        homeViewModel.getPanel().observe(this,image -> {
            this.panel = findViewById(R.id.panel);
            panel.setImageBitmap(image);
        });

        homeViewModel.getPosters().observe(this, posters -> {
            if (posters != null)
                this.posters = (ArrayList<Poster>) posters.clone();
            adapter = new MagAdapter(this.posters, this);
            magRecycler.setAdapter(adapter);
            // An empty result opens the retry dialog. Only a count of exactly 26 reveals the
            // show-more button: 25 or 27 leave it as it was, and nothing here hides it again.
            if (adapter.getItemCount() == 0)
                checkIfLoadMags();
            else if (adapter.getItemCount() == 26) {
                showMoreResult = findViewById(R.id.show_more_result_btn);
                showMoreResult.setVisibility(View.VISIBLE);
            }
        });

        homeViewModel.getNewPosters().observe(this,posters -> {
            // this.posters is the adapter's list, so the new posters show under it. Calls
            // notifyDataSetChanged on adapter, so the posters observer must already have set it.
            this.posters.addAll(posters);
            adapter.notifyDataSetChanged();
        });

        homeViewModel.getConnecting().observe(this,connecting -> this.progressBar.setVisibility(connecting ? View.VISIBLE : View.GONE));

        homeViewModel.getMessage().observe(this, message -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());

        homeViewModel.getUpgrade().observe(this,upgrade -> {
            final Upgrade upgradePackage = upgrade;
            ViewGroup view = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.upgrade_dialog, view, false);
            // A null or empty message leaves the default text from the upgrade_dialog layout in
            // place.
            if (upgradePackage.getMessage() != null && !upgradePackage.getMessage().isEmpty())
                ((TextView) dialogView.findViewById(R.id.upgrade_message)).setText(upgradePackage.getMessage());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the user must press one of the two buttons.
            builder.setView(dialogView).setCancelable(false);
            // With a forced upgrade, OK opens the download URL for a result and onActivityResult
            // then closes this screen, while Cancel closes it at once. Otherwise OK opens the URL
            // normally and Cancel only dismisses the dialog.
            if (upgrade.isForceUpgrade() == 1) {
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    Uri uri = Uri.parse(upgradePackage.getUrl());
                    this.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), Constants.DOWNLOAD_REQUEST_CODE);
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> finish());
            } else {
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    Uri uri = Uri.parse(upgradePackage.getUrl());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
            }
            builder.create().show();
        });

        homeViewModel.getAvailableUpdate().observe(this, this::showUpdateCount);

    }

    /**
     * Reads mOptionsMenu, which is set only in onCreateOptionsMenu. A count that comes before the
     * menu exists, as on a restart, is shown there. A positive count shows the update icon, and
     * zero or less shows the refresh icon.
     */
    private void showUpdateCount(Integer i) {
        if (mOptionsMenu == null)
            return;
        // Expects the update item's action view to contain a refresh_icon ImageView. A null
        // Integer would fail when unboxed for the comparison below.
        final ImageView img = mOptionsMenu.findItem(R.id.update).getActionView().findViewById(R.id.refresh_icon);
        if (i > 0)
            img.setImageResource(R.drawable.update_icon);
        else
            img.setImageResource(R.drawable.refresh_icon);
    }

    /**
     * Shown when the posters list is empty. The dialog is kept in the dialog field and cannot be
     * cancelled, so the user must retry or leave.
     */
    private void checkIfLoadMags() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.retry, (dialog, which) -> {
            // Asks the view model to fetch with id 0. If that leads to a new posters emission, the
            // adapter is rebuilt, and an empty result opens this dialog again.
            homeViewModel.fetchFromServer(0);
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            finish();
        });
        builder.setMessage(R.string.connect_internet_message);
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before inflating so that showUpdateCount can find the update item from now on.
        mOptionsMenu = menu;
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // These items use action views, so each click listener is set on the view itself rather
        // than handled through onOptionsItemSelected.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            switch (item.getItemId()) {
                case R.id.search:
                    item.getActionView().setOnClickListener(v -> {
                        startActivity(new Intent(Home.this, Search.class));
                    });
                    break;
                case R.id.update:
                    item.getActionView().setOnClickListener(v -> {
                        // Before the first posters emission there is no adapter, so the click does
                        // nothing. Afterwards it passes the first shown poster's id, cast to int.
                        if (adapter != null)
                            homeViewModel.fetchFromServer((int) adapter.getItemId(0));
                    });
                    break;
                case R.id.message:
                    item.getActionView().setOnClickListener(v -> {
                        new myCustomAlertDialog(this).show();
                    });
                    break;
            }
        }
        Integer count = homeViewModel.getAvailableUpdate().getValue();
        if (count != null)
            showUpdateCount(count);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onMagazineClick(ImageView view , int id) {
        Intent intent = new Intent(Home.this, SelectedMag.class);
        intent.putExtra(Constants.MAG_ID,id);
        startActivity(intent);
    }

    @Override
    public void onTitleClick(int id) {
        Intent intent = new Intent(this, SelectedTitle.class);
        intent.putExtra(Constants.TITLE_ID,id);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the forced-upgrade download closes the screen, whatever the result code,
        // so the user cannot continue without upgrading.
        if (requestCode == Constants.DOWNLOAD_REQUEST_CODE) {
            finish();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.instagram:
                Uri uri = Uri.parse("https://www.instagram.com/invites/contact/?i=0000000000000&utm_content=example");
                Intent instagram = new Intent(Intent.ACTION_VIEW, uri);
                // The app's package is tried first; if no activity handles that intent, the same
                // link is opened by any app that can view it.
                instagram.setPackage("com.instagram.android");
                try {
                    startActivity(instagram);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/invites/contact/?i=0000000000000&utm_content=example")));
                }
                break;
            case R.id.show_more_result_btn:
                // The last shown poster's id: the next page holds the posters older than it.
                // Unlike the update button, this has no null check on adapter.
                homeViewModel.getMore((int) adapter.getItemId(adapter.getItemCount() - 1));
                break;
        }
    }

    /**
     * Stops at the first empty string. Only "" fails, so a field of spaces such as " " passes, and
     * calling with no arguments returns true.
     */
    boolean IsNotEmpty(String... fields){
        for (String field:fields){
            if (field.isEmpty())
                return false;
        }
        return true;
    }

    public static boolean isValidEmail(String target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    /**
     * Message form. Title, message and email are required and the email must be valid, while user
     * name and mobile are sent as typed, even when empty.
     */
    private class myCustomAlertDialog extends AlertDialog{

        myCustomAlertDialog(Context context) {
            super(context);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.message_dialogue, null);
            setView(view);
            EditText titleText = view.findViewById(R.id.message_title);
            EditText messageText = view.findViewById(R.id.message_text);
            EditText userNameText = view.findViewById(R.id.message_user_name);
            EditText mobileText = view.findViewById(R.id.message_mobile);
            EditText emailText = view.findViewById(R.id.message_email);
            Button sendBtn = view.findViewById(R.id.message_send_btn);
            Button cancelBtn = view.findViewById(R.id.message_cancel_btn);

            sendBtn.setOnClickListener(v -> {
                String title = titleText.getText().toString();
                String message = messageText.getText().toString();
                String userName = userNameText.getText().toString();
                String email = emailText.getText().toString();
                String mobile = mobileText.getText().toString();
                // Emptiness is checked before the email format, so an empty email gets the
                // fill-fields toast rather than the email error.
                if (IsNotEmpty(email,title,message)) {
                    if (isValidEmail(email)) {
                        homeViewModel.sendMessage(new Message(title, message, userName, email, mobile));
                        dismiss();
                    } else
                        Toast.makeText(context, getString(R.string.email_error), Toast.LENGTH_SHORT).show();
                }else
                    Toast.makeText(context, getString(R.string.fill_fields), Toast.LENGTH_SHORT).show();
            });

            cancelBtn.setOnClickListener(v -> {
                dismiss();
            });

        }
    }

    /**
     * First-entrance form for a user name and phone number. Both are required before anything is
     * sent.
     */
    private class GettingPhoneNumberDialog extends AlertDialog{

        GettingPhoneNumberDialog(Context context) {
            super(context);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.getting_phone_dialog, null);
            setView(view);
            EditText userNameText = view.findViewById(R.id.phone_user_name);
            EditText mobileText = view.findViewById(R.id.phone_mobile);
            Button sendBtn = view.findViewById(R.id.phone_send_btn);
            Button cancelBtn = view.findViewById(R.id.phone_cancel_btn);
            sendBtn.setOnClickListener(v -> {
                String userName = userNameText.getText().toString();
                String mobile = mobileText.getText().toString();
                if (IsNotEmpty(userName,mobile)) {
                    // The dialog closes after sending but writes no flag, so only the cancel path
                    // stops it from being offered again.
                    homeViewModel.sendPhoneNumber(userName,mobile);
                    dismiss();
                }else
                    Toast.makeText(context, getString(R.string.fill_fields), Toast.LENGTH_SHORT).show();
            });
            cancelBtn.setOnClickListener(v -> {
                dismiss();
                SharedPreferences.Editor e = preferences.edit();
                e.putBoolean(Constants.NOT_FIRST_ENTRANCE, true);
                // commit writes to disk synchronously and finishes before the click handler
                // returns.
                e.commit();
            });
        }
    }
}
