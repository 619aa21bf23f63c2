package com.jallaza.module_train;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.config.UserConfig;

/** What the training tests share: a saved login and reading a list row as a user scrolls to it. */
public final class TrainScreens {
    private TrainScreens() {
    }

    /** A saved login of the seed user with a ticket the server knows. */
    public static void logIn(Backend backend, String userId) {
        UserConfig saved = new UserConfig();
        saved.setUserId(userId);
        saved.setUserTicket(backend.store().newTicket(userId));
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
}
