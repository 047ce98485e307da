package com.ralvovia.porseman;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvovia.porseman.data.model.TitleInfo;
import com.ralvovia.porseman.views.Home.Home;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import co.brimevio.plus.dagger.CoreComponent;
import co.brimevio.plus.internal.BrimevioInitProvider;
import co.brimevio.plus.internal.BrimevioInternals;

/**
 * Starts the app as a user would, with Robolectric as its host: the stand-in server on a free port,
 * the device's part at process start (the manifest's providers), then Home. It prints what Home
 * shows and writes target/porseman-home.png. With -Dporseman.push=FILE it first delivers the push
 * message in FILE ({"type": ..., "data": {...}}) as the push service would.
 * Not part of the test run: mvn -q test -Dtest=PorsemanStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PorsemanStart {
    @Rule
    public LiveBackend backend = new LiveBackend();

    @Test
    public void start() throws IOException {
        Robolectric.setupContentProvider(BrimevioInitProvider.class);
        String push = System.getProperty("porseman.push");
        if (push != null) {
            Map<String, Object> message = new Moshi.Builder().build().<Map<String, Object>>adapter(
                    Types.newParameterizedType(Map.class, String.class, Object.class))
                    .fromJson(new String(Files.readAllBytes(Paths.get(push)), "UTF-8"));
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) message.get("data");
            int type = ((Number) message.get("type")).intValue();
            boolean taken = BrimevioInternals.INSTANCE.getComponent(CoreComponent.class).postOffice().onMessageReceived(type, data);
            System.out.println("Push message of type " + type + (taken ? " delivered" : " has no mailbox"));
        }

        Home home = LiveBackend.firstStart();
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end)
            LiveBackend.waitUntil(() -> true);

        RecyclerView posters = home.findViewById(R.id.mags_recycler);
        System.out.println("Home shows " + posters.getAdapter().getItemCount() + " posters, newest issue "
                + posters.getAdapter().getItemId(0));
        System.out.println("Title strip: " + String.join(" | ", TitleInfo.getAllTitleNames()));

        View window = home.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        window.draw(canvas);
        // The showing dialogs, one under another so that each can be seen.
        float top = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing())
                continue;
            View dialogWindow = dialog.getWindow().getDecorView();
            System.out.println("Dialog: " + texts(dialogWindow).trim());
            canvas.save();
            canvas.translate((screen.getWidth() - dialogWindow.getWidth()) / 2f, top);
            dialogWindow.draw(canvas);
            canvas.restore();
            top += dialogWindow.getHeight();
        }
        File png = new File("target/porseman-home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png.getAbsolutePath());
    }

    /** The texts shown in a view tree, one after another. */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return "";
        if (view instanceof TextView)
            return ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() + " / " : "";
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }
}
