/*
 * Inflates one layout and fills its TextViews by id through chained setters, then returns the view
 * from createView. setViewId must come first. Until then mView is null, so each setter's
 * findViewById throws, the exception is logged, and nothing changes.
 */
package com.jallaza.lib.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.TextView;

import com.jallaza.lib.utils.XLog;

public class SammboCustomViewFactory {
    private View mView;
    private Context mContext;
    public SammboCustomViewFactory(Context context){
        mContext = context;
    }

    /**
     * Each call inflates a fresh view with no parent and discards the earlier one along with any
     * text already set.
     */
    public SammboCustomViewFactory setViewId(int layoutId){
        mView = View.inflate(mContext,layoutId,null);
        return this;
    }

    public SammboCustomViewFactory setText(int viewId, String text){
        try {
            TextView viewById = mView.findViewById(viewId);
            if(viewById != null){
                // Null or empty text leaves the text from the layout unchanged.
                if(!TextUtils.isEmpty(text)) {
                    viewById.setText(text);
                }
            }
        }catch (Exception e){
            XLog.e(e);
        }
        return this;
    }


    public SammboCustomViewFactory setText(int viewId, CharSequence text){
        try {
            TextView viewById = mView.findViewById(viewId);
            if(viewById != null){
                if(!TextUtils.isEmpty(text)) {
                    viewById.setText(text);
                }
            }
        }catch (Exception e){
            XLog.e(e);
        }
        return this;
    }

    public SammboCustomViewFactory setMovementMethod(int viewId,MovementMethod method){
        try {
            TextView viewById = mView.findViewById(viewId);
            // There is no null check here. A missing id throws, and the exception is caught and
            // logged.
            viewById.setMovementMethod(method);
        }catch (Exception e){
            XLog.e(e);
        }
        return this;
    }

    public SammboCustomViewFactory setText(int viewId, int text){
        try {
            TextView viewById = mView.findViewById(viewId);
            if(viewById != null){
                // Only a positive value is treated as a string resource id. A value of 0 or less
                // leaves the text untouched.
                if(text > 0) {
                    viewById.setText(text);
                }
            }
        }catch (Exception e){
            XLog.e(e);
        }
        return this;
    }

    public View createView(){
        // Returns null if setViewId was never called.
        return mView;
    }
}
