package com.jallaza.module_course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.config.UserConfig;

/** What the course tests share: the seed user's saved login and reading list rows as a user scrolls to them. */
public final class CourseScreens {
    private CourseScreens() {
    }

    /** A saved login of zhangsan (1001) with a ticket the server knows. */
    public static void logIn(Backend backend) {
        UserConfig saved = new UserConfig();
        saved.setUserId("1001");
        saved.setUserTicket(backend.store().newTicket("1001"));
        CommonHelper.saveLoginConfig(saved);
    }

    /** A row of a list, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A text of a row, scrolled into view. */
    public static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The view under root showing exactly this text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
