/*
 * Shows a consent dialog whose message contains two clickable agreement titles, each opening its
 * page through CommonWebRout. Its confirm and cancel buttons dismiss the dialog and then run the
 * caller's matching Action. getClickSpan finds every case-insensitive literal occurrence of a
 * phrase in the text and attaches a UrlClick span, which forwards the matched text to a callback
 * and paints it in the given color.
 */
package com.jallaza.login.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.example.module_login.R;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.function.Action;
import com.jallaza.lib.utils.MyLinkMovementMethod;
import com.jallaza.lib.view.dialog.SammboCustomDialog;
import com.jallaza.lib.view.dialog.SammboCustomViewFactory;
import com.jallaza.service.service.CommonWebRout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserPolicyDialog {
    public static void createDialog(Activity act, Action run, Action cancelrun) {
        int color = Color.parseColor("#408FFF");

        // The inner call builds the SpannableString, and the outer call receives it through the
        // SpannableString overload, so both spans land on the same object. The lambdas ignore the
        // matched text they are given.
        SpannableString span_content = getClickSpan(getClickSpan("为了您更好的使用吉时学，请充分阅读并理解《吉时学用户协议》、《吉时学隐私协议》\n" +
                        "\n" +
                        "1、我们深知个人信息对您的重要性，我们将按照法律法规要求，采取相关安全保护措施，尽力保护您的个人信息安全。\n" +
                        "\n" +
                        "2、我们尊重您的选择权，若您不同意该协议将导致无法使用吉时学。", "《吉时学用户协议》", color,
                url -> CommonWebRout.JumpWebWithTicket(ConfigConstants.getUserAgreementUrl(), null, true,
                        act.getString(R.string.login_user_protocol3))
        ), "《吉时学隐私协议》", color, url -> CommonWebRout.JumpWebWithTicket(ConfigConstants.getSignUrl(), null, true,
                act.getString(R.string.login_protocol3)));

        // A movement method on the TextView is needed for taps on ClickableSpan regions to be
        // dispatched to their onClick.
        View customView = new SammboCustomViewFactory(act).setViewId(R.layout.protocol_alert_dialog)
                .setText(R.id.dialog_content, span_content)
                .setMovementMethod(R.id.dialog_content, MyLinkMovementMethod.getInstance())
                .createView();
        SammboCustomDialog.Builder dialogBuilder = new SammboCustomDialog.Builder(act);
        dialogBuilder.setCustomView(customView)
                .setDismiss(false)
                .setListener(R.id.dialog_confirm, (dialog, v) -> {
                    dialog.dismiss();
                    run.run();
                })
                .setListener(R.id.dialog_cancel, (dialog, v) -> {
                    dialog.dismiss();
                    cancelrun.run();
                })
                .setCancelable(false)
                .create()
                .show();
    }

    public interface ClickUrlCallback {
        void onClick(String url);
    }

    public static SpannableString getClickSpan(String string, String url, int color, ClickUrlCallback callback) {
        // Null or empty input becomes an empty string, so the caller gets back a SpannableString
        // with no spans instead of a crash.
        final SpannableString spanableString = SpannableString.valueOf(TextUtils.isEmpty(string) ? "" : string);
        return getClickSpan(spanableString, url, color, callback);
    }

    public static SpannableString getClickSpan(SpannableString ss, String url, int color, ClickUrlCallback callback) {
        Pattern pattern;
        try {
            // LITERAL takes the phrase verbatim, so characters such as brackets are not read as
            // regex syntax; the catch retries with a quoted pattern.
            pattern = Pattern.compile(url, Pattern.CASE_INSENSITIVE | Pattern.LITERAL);
        } catch (Exception e) {
            pattern = Pattern.compile(Pattern.quote(url), Pattern.CASE_INSENSITIVE);
        }
        final Matcher matcher = pattern.matcher(ss.toString());
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Every match gets its own span holding the text as it appears in the content.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its
            // edges.
            ss.setSpan(new UrlClick(matcher.group(), color, callback), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;

    }

    private static class UrlClick extends ClickableSpan {
        private String mUrl;

        private int mColor;

        private ClickUrlCallback mCallback;

        UrlClick(String url, int color, ClickUrlCallback callback) {
            mUrl = url;
            mColor = color;
            mCallback = callback;
        }

        @Override
        public void onClick(View widget) {
            if (mCallback != null) {
                mCallback.onClick(mUrl);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // A color of 0 keeps the default ClickableSpan link styling. Any other color only sets
            // the text color, so the underline the base class would add is not applied.
            if (mColor == 0) {
                super.updateDrawState(ds);
            } else {
                ds.setColor(mColor);

            }
        }
    }
}
