package co.brimevio.plus.inappmessaging;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.Map;

import co.brimevio.plus.dagger.CoreComponent;
import co.brimevio.plus.internal.BrimevioInitProvider;
import co.brimevio.plus.internal.BrimevioInternals;
import co.brimevio.plus.messaging.PostOffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InAppMessagingTest {
    private PostOffice postOffice;

    @Before
    public void start() {
        Robolectric.setupContentProvider(BrimevioInitProvider.class);
        postOffice = BrimevioInternals.INSTANCE.getComponent(CoreComponent.class).postOffice();
    }

    private void deliver(int type, String json) throws IOException {
        Map<String, Object> data = new Moshi.Builder().build().<Map<String, Object>>adapter(
                Types.newParameterizedType(Map.class, String.class, Object.class)).fromJson(json);
        assertTrue(postOffice.onMessageReceived(type, data));
    }

    private static AlertDialog waitForDialog() {
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aKeptMessageShowsWhenTheAppComesToTheForeground() throws IOException {
        deliver(40, "{\"id\":\"m1\",\"title\":{\"text\":\"Hello\"},\"content\":{\"text\":\"New issue\"},"
                + "\"buttons\":[{\"text\":\"OK\"}],\"display_condition\":{\"event\":\"on_foreground\"}}");
        Robolectric.buildActivity(Activity.class).setup();
        AlertDialog dialog = waitForDialog();
        assertNotNull(dialog);
        assertEquals("Hello", shadowOf(dialog).getTitle().toString());
    }
}
