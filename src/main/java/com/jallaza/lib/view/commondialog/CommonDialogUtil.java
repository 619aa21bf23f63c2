/*
 * Static helpers that build and show CommonDialog instances through CommonDialog.Builder, and keep
 * track of loading dialogs. The createDefaultDialog overloads turn resource ids or strings into
 * builder calls and skip any part whose text is empty. The confirm and title variants forward to
 * them, passing zero ids, empty strings or null listeners to leave parts out. Loading dialogs are
 * stored in a static map keyed by the simple class name of the Context. Creating one first closes
 * the previous dialog for that key, and closeLoadingDialog looks it up by the same key.
 */
package com.jallaza.lib.view.commondialog;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.base_lib.R;

import java.util.HashMap;

public class CommonDialogUtil {

    private final static String TAG = "CommonDialog";


    /**
     * 创建默认的dialog
     *
     * @param title:                  标题
     * @param content:                内容
     * @param positiveButton:         确定按钮
     * @param positiveButtonListener: 确定按钮的点击
     * @param negativeButton:         取消按钮
     * @param negativeButtonListener: 取消按钮点击
     */
    public static void createDefaultDialog(Context context, int title, int content,
                                           int positiveButton, IDialog.OnClickListener positiveButtonListener
            , int negativeButton, IDialog.OnClickListener negativeButtonListener, boolean isCancelable, boolean isCancelableOutside) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        // A part is added only when its id is positive and resolves to non-empty text. Buttons
        // also need a non-null listener, so passing 0 or null drops that button entirely.
        if (title > 0) {
            String titleString = context.getString(title);
            if (!TextUtils.isEmpty(titleString)) {
                builder.setTitle(titleString);
            }
        }
        if (content > 0) {
            String contentString = context.getString(content);
            if (!TextUtils.isEmpty(contentString)) {
                builder.setContent(contentString);
            }
        }
        if (positiveButton > 0) {
            String positiveButtonString = context.getString(positiveButton);
            if (positiveButtonListener != null && !TextUtils.isEmpty(positiveButtonString)) {
                builder.setPositiveButton(positiveButtonString, positiveButtonListener);
            }
        }
        if (negativeButton > 0) {
            String negativeButtonString = context.getString(negativeButton);
            if (negativeButtonListener != null && !TextUtils.isEmpty(negativeButtonString)) {
                builder.setNegativeButton(negativeButtonString, negativeButtonListener);
            }
        }
        // Cancel flags are applied last, just before show. The builder is a local, so each call
        // makes a new dialog.
        builder.setCancelables(isCancelable);
        builder.setCancelableOutside(isCancelableOutside);
        builder.show();
    }


    /**
     * Follows the same rules as the all-id overload, except that content and button texts are
     * strings. A button is skipped when its string is null or empty.
     */
    public static void createDefaultDialog(Context context, int title, String content,
                                           String positiveButton, IDialog.OnClickListener positiveButtonListener
            , String negativeButton, IDialog.OnClickListener negativeButtonListener, boolean isCancelable, boolean isCancelableOutside) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        if (title > 0) {
            String titleString = context.getString(title);
            if (!TextUtils.isEmpty(titleString)) {
                builder.setTitle(titleString);
            }
        }
        if (!TextUtils.isEmpty(content)) {
            builder.setContent(content);
        }
        if (positiveButtonListener != null && !TextUtils.isEmpty(positiveButton)) {
            builder.setPositiveButton(positiveButton, positiveButtonListener);
        }
        if (negativeButtonListener != null && !TextUtils.isEmpty(negativeButton)) {
            builder.setNegativeButton(negativeButton, negativeButtonListener);
        }
        builder.setCancelables(isCancelable);
        builder.setCancelableOutside(isCancelableOutside);
        builder.show();
    }

    /**
     * Takes every text as a string and sets no cancel flags, so cancelability is left at the
     * builder's default.
     */
    public static void createDefaultDialog(Context context, String title, String content,
                                           String positiveButton, IDialog.OnClickListener positiveButtonListener
            , String negativeButton, IDialog.OnClickListener negativeButtonListener) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.setContent(content);
        }

        if (positiveButtonListener != null && !TextUtils.isEmpty(positiveButton)) {
            builder.setPositiveButton(positiveButton, positiveButtonListener);
        }
        if (negativeButtonListener != null && !TextUtils.isEmpty(negativeButton)) {
            builder.setNegativeButton(negativeButton, negativeButtonListener);
        }
        builder.show();
    }

    /**
     * 创建确认dialog
     */
    public static void createConfirmDialog(Context context, int title,
                                           int positiveButton, IDialog.OnClickListener positiveButtonListener) {
        // Content and negative button are passed as 0 and null, so only the title and the positive
        // button appear. Both cancel flags are false.
        createDefaultDialog(context, title, 0, positiveButton,
                positiveButtonListener, 0, null, false, false);
    }

    public static void createConfirmDialog(Context context, String title,
                                           int positiveButton, IDialog.OnClickListener positiveButtonListener) {
        // The button text is resolved here with getString, so positiveButton must be a valid
        // string resource id. The empty content and the null negative listener leave those parts
        // out.
        createDefaultDialog(context, title, "", context.getString(positiveButton),
                positiveButtonListener, "", null);
    }

    public static void createConfirmDialog(Context context, int title, int content,
                                           int positiveButton, IDialog.OnClickListener positiveButtonListener) {
        createDefaultDialog(context, title, content, positiveButton,
                positiveButtonListener, 0, null, false, false);
    }

    public static void createConfirmDialog(Context context, int title, String content,
                                           int positiveButton, IDialog.OnClickListener positiveButtonListener) {
        // Takes the title as an id and the content as a string. The empty negative text and null
        // listener drop the second button, and both cancel flags are false.
        createDefaultDialog(context, title, content, context.getString(positiveButton),
                positiveButtonListener, "", null, false, false);
    }

    /**
     * 创建含有标题的dialog
     */
    public static void createTitleDialog(Context context, int title, int positiveButton, IDialog.OnClickListener positiveButtonListener
            , int negativeButton, IDialog.OnClickListener negativeButtonListener) {
        // Unlike the confirm variants, this sets both cancel flags to true.
        CommonDialogUtil.createDefaultDialog(context, title, 0, positiveButton,
                positiveButtonListener, negativeButton, negativeButtonListener, true, true);
    }

    public static void createTitleDialog(Context context, String title, int positiveButton, IDialog.OnClickListener positiveButtonListener
            , int negativeButton, IDialog.OnClickListener negativeButtonListener) {
        // Both button ids are resolved eagerly with getString, so each must be a valid string
        // resource even when its listener is null.
        CommonDialogUtil.createDefaultDialog(context, title, "", context.getString(positiveButton),
                positiveButtonListener, context.getString(negativeButton), negativeButtonListener);
    }


    /**
     * Holds one loading dialog per Context class name. Two live instances of the same Activity
     * class share one slot, so the later dialog replaces the earlier one in the map.
     */
    private static HashMap<String, CommonDialog> hashMap = new HashMap<>();

    /**
     * 创建加载框
     *
     * @param text:     文字
     * @param cancelAbled： 是否可取消
     */
    public static void createLoadingDialog(Context context, String text, boolean cancelAbled) {
        // Closing first keeps at most one loading dialog per key. The new dialog is stored only
        // after show() returns.
        closeLoadingDialog(context);

        CommonDialog dialog = new CommonDialog.Builder(context).setLayoutRes(R.layout.common_dialog_loading)
                .setCancelableOutside(false).setCancelables(cancelAbled)
                .setBuildListener((dialog1, view) -> {
                    TextView t = view.findViewById(R.id.loading_title);
                    // An empty text hides the label with GONE, so the spinner shows alone with no
                    // blank line.
                    if (!TextUtils.isEmpty(text)) {
                        t.setText(text);
                    } else {
                        t.setVisibility(View.GONE);
                    }
                    ImageView loading_img = view.findViewById(R.id.loading_img);
                    // Starts the m_loading animation on the image each time the view is built.
                    Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.m_loading);
                    loading_img.startAnimation(hyperspaceJumpAnimation);
                })
                // A dialog that ends without closeLoadingDialog (cancelled, or its Activity
                // destroyed) leaves the map, unless a later loading dialog has taken its slot.
                .setDismissListener(dialog1 -> {
                    if (hashMap.get(context.getClass().getSimpleName()) == dialog1) {
                        hashMap.remove(context.getClass().getSimpleName());
                    }
                })
                .show();
        hashMap.put(context.getClass().getSimpleName(), dialog);
    }

    public static void createLoadingDialog(Context context, int text, boolean cancelAbled) {
        // An id of 0 maps to an empty string, which hides the label instead of calling
        // getString(0).
        if (text != 0) {
            createLoadingDialog(context, context.getString(text), cancelAbled);
        } else {
            createLoadingDialog(context, "", cancelAbled);
        }
    }

    /**
     * Shows a loading dialog with no label.
     */
    public static void createLoadingDialog(Context context, boolean cancelAbled) {
        createLoadingDialog(context, 0, cancelAbled);
    }


    /**
     * 关闭loading弹框
     */

    public static void closeLoadingDialog(Context context) {

        // Uses the same key as createLoadingDialog, so it closes the dialog shown for any instance
        // of this Context's class.
        String name = context.getClass().getSimpleName();
        CommonDialog commonDialog = hashMap.get(name);
        if (commonDialog != null) {
            // The entry is removed before dismiss, so the dismiss listener then finds no matching
            // entry and leaves the map alone.
            hashMap.remove(name);
            commonDialog.dismiss();
        }

    }

    //    可指定activity
    public static void closeCommonDialog(Context context) {
        // The cast requires an Activity; any other Context type throws ClassCastException.
        Activity activity = (Activity) context;
        // Finds the fragment added under TAG through the platform FragmentManager and dismisses it
        // if present. Nothing happens when none is attached.
        Fragment dialogFragment =
                activity.getFragmentManager().findFragmentByTag(TAG);
        if (dialogFragment != null) {
            CommonDialog df = (CommonDialog) dialogFragment;
            df.dismiss();
        }
    }


}
