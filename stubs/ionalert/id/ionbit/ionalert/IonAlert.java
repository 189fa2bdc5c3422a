/*
 * Stand-in for the IonAlert dialog library (id.ionbit.ionalert), which no registry serves: a plain
 * AlertDialog with the title, text, confirm/cancel buttons and listeners that the app calls.
 */
package id.ionbit.ionalert;

import android.app.AlertDialog;
import android.content.Context;

public class IonAlert extends AlertDialog {

    public static final int WARNING_TYPE = 3;

    public interface ClickListener {
        void onClick(IonAlert dialog);
    }

    private String confirmText = "OK";
    private String cancelText;
    private ClickListener confirmListener;
    private ClickListener cancelListener;

    /**
     * alertType is ignored, so this stub shows no type icon, unlike IonAlert, which draws one for
     * each type.
     */
    public IonAlert(Context context, int alertType) {
        super(context);
    }

    public IonAlert setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public IonAlert setContentText(String text) {
        setMessage(text);
        return this;
    }

    public IonAlert setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public IonAlert setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public IonAlert setConfirmClickListener(ClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public IonAlert setCancelClickListener(ClickListener listener) {
        cancelListener = listener;
        return this;
    }

    @Override
    public void show() {
        setButton(BUTTON_POSITIVE, confirmText, (dialog, which) -> click(confirmListener));
        if (cancelText != null) {
            setButton(BUTTON_NEGATIVE, cancelText, (dialog, which) -> click(cancelListener));
        }
        super.show();
    }

    private void click(ClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        }
    }

    /**
     * Closes at once, with none of IonAlert's exit animation.
     */
    public void dismissWithAnimation() {
        dismiss();
    }
}
