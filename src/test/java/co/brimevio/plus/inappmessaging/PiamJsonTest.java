/*
 * Checks the in-app message JSON adapters as they behave on a BrimevioMoshi after the in-app
 * adapters have been added with enhance. Each test builds its own instance through moshi(), reads
 * JSON into the message, button, display condition and action types, and checks the values,
 * defaults and rejections that come back. One test writes a message out and reads it back to show
 * the written form is stable. The last test sets enhance, which changes the instance it is called
 * on, against extend, which returns a new instance and leaves the original unable to build the
 * action adapter.
 */
package co.brimevio.plus.inappmessaging;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;

import org.junit.Test;

import java.io.IOException;

import app.core.di.images.MessageListener;
import app.core.di.inapp.MoshiAdapters;
import co.brimevio.plus.inappmessaging.action.FallbackAction;
import co.brimevio.plus.inappmessaging.action.IntentAction;
import co.brimevio.plus.inappmessaging.action.UrlAction;
import co.brimevio.plus.inappmessaging.action.UserActivityAction;
import co.brimevio.plus.inappmessaging.messages.downstream.CancelPiamMessage;
import co.brimevio.plus.inappmessaging.messages.downstream.DisplayCondition;
import co.brimevio.plus.inappmessaging.messages.downstream.PiamButton;
import co.brimevio.plus.inappmessaging.messages.downstream.PiamMessage;
import co.brimevio.plus.internal.BrimevioMoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The component's JSON adapters, on the SDK's Moshi as the initializer enhances it.
 */
public class PiamJsonTest {
    /**
     * A full message with one url button whose size is 14 and one dismiss button whose size is
     * null, plus a display condition whose start_time is 1000; both the round-trip test and the
     * fromMessage test read it.
     */
    private static final String MESSAGE = "{\"id\":\"m1\",\"title\":{\"text\":\"Hello\"},\"content\":null,"
            + "\"buttons\":[{\"action\":{\"type\":\"url\",\"url\":\"https://magazine.example\"},\"text\":\"Open\",\"color\":null,"
            + "\"bg\":null,\"dir\":\"CENTER\",\"size\":14},{\"action\":{\"type\":\"dismiss\"},\"text\":\"Later\",\"color\":null,"
            + "\"bg\":null,\"dir\":\"CENTER\",\"size\":null}],\"display_condition\":{\"event\":\"e\",\"start_time\":1000,"
            + "\"end_time\":null,\"count\":2,\"time_gap\":60}}";

    /**
     * A new instance on each call, so no test sees adapters another test added; enhance works on
     * this same object, so the one returned already carries the in-app adapters.
     */
    private static BrimevioMoshi moshi() {
        BrimevioMoshi moshi = new BrimevioMoshi();
        moshi.enhance(MoshiAdapters.INSTANCE.getInAppAdapters());
        return moshi;
    }

    /**
     * Passes only when fromJson throws JsonDataException whose message begins with the given text;
     * a successful read fails with the JSON in the message, and any other exception escapes the
     * test.
     */
    private static <T> void assertRejected(JsonAdapter<T> adapter, String json, String message) throws IOException {
        try {
            adapter.fromJson(json);
            fail("read " + json);
        } catch (JsonDataException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(message));
        }
    }

    @Test
    public void aMessageReadsAndWritesBackTheSame() throws IOException {
        JsonAdapter<PiamMessage> adapter = moshi().adapter(PiamMessage.class);
        PiamMessage message = adapter.fromJson(MESSAGE);
        // A start_time of 1000 comes back as a date whose getTime() is 1000, so the number is read
        // as milliseconds.
        assertEquals(1000, message.getDisplayCondition().getStartTime().getTime());
        assertEquals(Integer.valueOf(14), message.buttons.get(0).getTextSize());
        assertEquals("https://magazine.example", ((UrlAction) message.buttons.get(0).getAction()).getUrl());
        String written = adapter.toJson(message);
        // Writes, reads back and writes again; equal strings show the output is stable even where
        // it differs from MESSAGE in spacing, nulls or key order.
        assertEquals(written, adapter.toJson(adapter.fromJson(written)));
        assertTrue(written, written.contains("{\"type\":\"url\",\"url\":\"https://magazine.example\"}"));
    }

    @Test
    public void absentKeysTakeTheDefaults() throws IOException {
        // Only id and one empty button object: the absent display_condition must equal a
        // default-built one, and the button's absent action becomes PiamMessage.DEFAULT_ACTION
        // while its text stays null.
        PiamMessage message = moshi().<PiamMessage>adapter(PiamMessage.class).fromJson("{\"id\":\"m1\",\"buttons\":[{}]}");
        assertEquals(new DisplayCondition(), message.getDisplayCondition());
        PiamButton button = message.buttons.get(0);
        assertEquals(PiamMessage.DEFAULT_ACTION, button.getAction());
        assertNull(button.text);
    }

    @Test
    public void anUnknownActionTypeReadsAsFallback() throws IOException {
        // A type value the adapter does not recognise yields a FallbackAction instead of an
        // exception.
        MessageListener action = moshi().<MessageListener>adapter(MessageListener.class).fromJson("{\"type\":\"wallet\"}");
        assertTrue(action instanceof FallbackAction);
    }

    @Test
    public void requiredFieldsAreChecked() throws IOException {
        BrimevioMoshi moshi = moshi();
        assertRejected(moshi.adapter(PiamMessage.class), "{\"title\":{\"text\":\"x\"}}", "Required property 'id' missing");
        // An absent buttons key is accepted, as the defaults test shows, but an explicit null is
        // rejected.
        assertRejected(moshi.adapter(PiamMessage.class), "{\"id\":\"m\",\"buttons\":null}", "Non-null value 'buttons' was null");
        assertRejected(moshi.adapter(PiamButton.class), "{\"action\":null}", "Non-null value 'action' was null");
        // A null time_gap fails as a type mismatch for an int rather than as a missing property.
        assertRejected(moshi.adapter(DisplayCondition.class), "{\"time_gap\":null}", "Expected an int but was NULL");
        assertRejected(moshi.adapter(CancelPiamMessage.class), "{}", "Required property 'id' missing");
        assertRejected(moshi.adapter(UserActivityAction.class), "{\"brimevio_activity_extra\":\"x\"}", "Required property 'activityClassName' missing");
        assertRejected(moshi.adapter(IntentAction.class), "{\"data\":\"tel:1\"}", "Required property 'action' missing");
    }

    @Test
    public void fromMessageKeepsTheTextsAndButtonLabels() throws IOException {
        // The converted message keeps the title text, leaves the null content null, and keeps both
        // buttons in order with their labels.
        InAppMessage message = InAppMessage.fromMessage(moshi().<PiamMessage>adapter(PiamMessage.class).fromJson(MESSAGE));
        assertEquals("Hello", message.getTitle());
        assertNull(message.getContent());
        assertEquals(2, message.getButtons().size());
        assertEquals("Later", message.getButtons().get(1).text);
    }

    @Test
    public void enhanceChangesTheMoshiInPlaceAndExtendLeavesItAlone() {
        BrimevioMoshi moshi = new BrimevioMoshi();
        // extend hands back a separate instance, so only that one can build the MessageListener
        // adapter; the original must still throw IllegalArgumentException.
        BrimevioMoshi extended = moshi.extend(MoshiAdapters.INSTANCE.getInAppAdapters());
        extended.adapter(MessageListener.class);
        try {
            moshi.adapter(MessageListener.class);
            fail("extend changed the original");
        } catch (IllegalArgumentException expected) {
        }
        // enhance on the original itself is what makes the same adapter request succeed.
        moshi.enhance(MoshiAdapters.INSTANCE.getInAppAdapters());
        moshi.adapter(MessageListener.class);
    }
}
