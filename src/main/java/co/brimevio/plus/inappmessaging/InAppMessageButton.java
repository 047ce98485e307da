package co.brimevio.plus.inappmessaging;

/**
 * A button of an InAppMessage: its label only.
 */
public class InAppMessageButton {
    public String text;

    public InAppMessageButton(String text) {
        this.text = text;
    }
}
