/*
 * Holds the title, content and button labels of an in-app message. fromMessage builds one from a
 * downstream PiamMessage by copying only the text of each part.
 */
package co.brimevio.plus.inappmessaging;

import co.brimevio.plus.inappmessaging.messages.downstream.PiamButton;
import co.brimevio.plus.inappmessaging.messages.downstream.PiamMessage;

import java.util.ArrayList;
import java.util.List;

public class InAppMessage {
    public String title;
    public String content;
    public List<InAppMessageButton> buttons;

    public InAppMessage(String title, String content, List<InAppMessageButton> buttons) {
        this.title = title;
        this.content = content;
        this.buttons = buttons;
    }

    /**
     * A null title or content part leaves that field null. message.buttons is looped over
     * directly, so it must be non-null. Example: title text "Sale", no content and two buttons
     * give title "Sale", content null and a list of two InAppMessageButton.
     */
    public static InAppMessage fromMessage(PiamMessage message) {
        String title = null;
        String content = null;
        List<InAppMessageButton> buttons = new ArrayList<>();

        if (message.title != null) {
            title = message.title.text;
        }
        if (message.content != null) {
            content = message.content.text;
        }

        for (PiamButton button : message.buttons) {
            buttons.add(new InAppMessageButton(button.text));
        }

        return new InAppMessage(title, content, buttons);
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this message.
     */
    public List<InAppMessageButton> getButtons() {
        return buttons;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setButton(List<InAppMessageButton> buttons) {
        this.buttons = buttons;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
