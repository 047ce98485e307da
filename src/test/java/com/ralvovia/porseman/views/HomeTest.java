package com.ralvovia.porseman.views;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvovia.porseman.LiveBackend;
import com.ralvovia.porseman.R;
import com.ralvovia.porseman.views.Home.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ralvovia.porseman.LiveBackend.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public LiveBackend backend = new LiveBackend();

    @Test
    public void firstStartFetchesIssuesAndShowsThePosterGrid() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView mags = home.findViewById(R.id.mags_recycler);
        long t = System.currentTimeMillis();
        waitUntil(() -> mags.getAdapter() != null && mags.getAdapter().getItemCount() == 26);
        System.out.println("took " + (System.currentTimeMillis() - t));
        assertEquals(30, mags.getAdapter().getItemId(0));
    }
}
