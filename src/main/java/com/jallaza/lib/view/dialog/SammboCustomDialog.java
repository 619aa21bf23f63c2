/*
 * Wraps a caller-supplied view in a themed dialog and wires click listeners to its child views by
 * id. The Builder collects the view, the id-to-listener map, flags and theme, and create() hands
 * them to the private constructor, which runs initView to attach listeners and set the content.
 * After construction, create() can reshape the window into a full-width bottom sheet. Each wired
 * click can dismiss the dialog first and then calls the listener with the dialog and the clicked
 * view.
 */
package com.jallaza.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.base_lib.R;
import com.jallaza.lib.utils.XLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SammboCustomDialog extends SammboDialog {
    private static final String TAG = "SammboCustomDialog";
    private Context mContext;
    private View mCustomView;
    private boolean mCancelable = true;
    private boolean mDismiss=true;
    private boolean mOutsetCancel =false;
    /**
     * Child view id to listener, used once by initView. The Builder supplies it and has already
     * dropped null listeners.
     */
    private Map<Integer,OnListener> mListenerMap;
   
    /**
     * This constructor and the next one do not call initView, so no content view, listeners or
     * cancel flags are applied.
     */
    private SammboCustomDialog(Context context, int themeResId){
        super(context, themeResId);
    }

    private SammboCustomDialog(Context context){
        super(context);
    }
    
    private SammboCustomDialog(Context context,
                               int themeResId,
                               View customView,
                               Map<Integer,OnListener> listenerMap,
                               boolean cancelable,
                               boolean dismiss,
                               boolean outsetCancel){
        super(context, themeResId);
        mContext = context;
        mCustomView = customView;
        mListenerMap = listenerMap;
        mCancelable = cancelable;
        mDismiss = dismiss;
        mOutsetCancel = outsetCancel;
        initView();
    }
    
    
    
    /**
     * If the custom view is null it returns at once, so setCancelable and
     * setCanceledOnTouchOutside are also skipped and the dialog keeps its defaults.
     */
    private void initView(){
        if(mCustomView == null){
            XLog.e(TAG, "自定义布局为空");
            return;
        }
        // A missing id makes findViewById return null. That entry is logged and skipped, and the
        // remaining entries still get their listeners.
        try {
            if (mListenerMap != null) {
                Iterator<Map.Entry<Integer, OnListener>> entryIterator = mListenerMap.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry<Integer, OnListener> entry = entryIterator.next();
                    int key = entry.getKey();
                    final View viewById = mCustomView.findViewById(key);
                    if (viewById == null) {
                        XLog.e(TAG, "未找到相关控件");
                        continue;
                    }
                    final OnListener value = entry.getValue();
                    // Dismissal happens before the listener runs, so the listener sees an already
                    // dismissed dialog when mDismiss is true.
                    viewById.setOnClickListener(v -> {
                        if(mDismiss){
                            dismiss();
                        }
                        if (value != null) {
                            value.onClick(SammboCustomDialog.this, viewById);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // An exception stops wiring the remaining entries, but the content view and cancel
            // flags below are still applied.
            XLog.e(TAG, "未找到相关控件");
            XLog.e(e);
        }
        // The custom view is added with wrap-content size in both directions.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        addContentView(mCustomView, layoutParams);
        setContentView(mCustomView);
        setCancelable(mCancelable);
        // Touching outside cancels only when setOutsetCancel(true) was used. The back key is
        // governed separately by mCancelable.
        setCanceledOnTouchOutside(mOutsetCancel);
    }
   
    
    
    
    
    public interface OnListener {
        void onClick(Dialog dialog, View v);
    }
   


    

    /**
     * Defaults are cancelable, dismiss on any wired click, centred rather than bottom placement,
     * no outside-touch cancel, and the common_SelectDialog theme.
     */
    public static class Builder {
        private Context mContext;
        private Map<Integer,OnListener> mListenerMap;
        private View mCustomView;
        private boolean mCancelable = true;
        private boolean mDismiss=true;
        private boolean mIsBottomDialog = false;
        private boolean mOutsetCancel = false;
        private int mDialogTheme = R.style.common_SelectDialog;
        public Builder(Context context) {
             mContext = context;
             mListenerMap = new HashMap<>();
        }

        public SammboCustomDialog create(){
            // Listeners and the custom view must be set before this call, because the constructor
            // wires them immediately. Builder changes made afterwards do not reach this dialog.
            SammboCustomDialog dialog = new SammboCustomDialog(mContext,mDialogTheme,mCustomView,mListenerMap,mCancelable,mDismiss,mOutsetCancel);
            // Padding is zeroed so the width can reach the screen edges. The attributes are
            // written back with setAttributes so the window picks up full width and wrap-content
            // height.
            if (mIsBottomDialog) {
                Window window = dialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                //获取window的LayoutParams
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                //一定要重新设置, 才能生效
                window.setAttributes(attributes);
                window.setGravity(Gravity.BOTTOM);
            }
            return dialog;
        }

        /**
         * A null listener is ignored. Registering the same id again replaces the earlier listener,
         * because the map is a HashMap.
         */
        public Builder setListener(int itemId,OnListener listener){
            if(listener != null){
                mListenerMap.put(itemId,listener);
            }
            return this;
        }

        /**
         * A null view is ignored and the previously set view is kept.
         */
        public Builder setCustomView(View view){
            if(view != null){
                mCustomView = view;
            }
            return this;
        }

        public Builder setCancelable(boolean cancelable){
            this.mCancelable = cancelable;
            return this;
        }
        public Builder setDismiss(boolean isDismiss){
            this.mDismiss = isDismiss;
            return this;
        }

        public Builder setIsBottomDialog(boolean isBottomDialog){
            this.mIsBottomDialog = isBottomDialog;
            return this;
        }

        public Builder setOutsetCancel(boolean outsetCancel){
            this.mOutsetCancel = outsetCancel;
            return this;
        }

        public Builder setDialogTheme(int theme){
            this.mDialogTheme = theme;
            return this;
        }

    }

    
}
