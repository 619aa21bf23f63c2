/*
 * Builds the whole picker view tree in code in its constructor and keeps it detached until show()
 * adds the root to the decor view; dismiss() removes it again. setPicker stores the second-level
 * lists and fills both wheels. From then on, the first wheel's selection callback swaps the second
 * wheel's adapter, so the two wheels share state only through options2Items. The confirm button
 * reads the wheels' current indexes, passes them to the listener and then dismisses the picker.
 */
package com.jallaza.lib_pickerview.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallaza.lib_pickerview.pickerview.listener.OnOptionsSelectListener;
import com.jallaza.lib_pickerview.wheelview.adapter.WheelAdapter;
import com.jallaza.lib_pickerview.wheelview.view.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * Two-level options picker (e.g. province and city). show() lays a dimmed cover over the decor
 * view with a panel at the bottom: cancel, title and confirm on top, one WheelView per level
 * below. Turning the first wheel fills the second with the options of the chosen item.
 * Confirm reports the selected indexes (the third is always 0) and closes the picker.
 */
public class OptionsPickerView<T> {

    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final WheelView wheelOptions1;
    private final WheelView wheelOptions2;
    /**
     * The first wheel's listener indexes this by the first wheel's selection, so list i must exist
     * for every first-level index i.
     */
    private List<List<T>> options2Items = Collections.emptyList();

    public OptionsPickerView(Context context, ViewGroup decorView, String titleText,
                             boolean outSideCancelable, OnOptionsSelectListener listener) {
        this.decorView = decorView;
        float density = context.getResources().getDisplayMetrics().density;
        // 15 dp converted to pixels for the bar buttons, e.g. density 2.0 gives 30 px on each
        // side.
        int padding = (int) (15 * density);

        rootView = new FrameLayout(context);
        // Translucent black cover that spans the whole decor view.
        rootView.setBackgroundColor(0x60000000);
        // A clickable cover takes every tap, so nothing under the picker receives touches while it
        // is shown.
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (outSideCancelable) {
                dismiss();
            }
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Consumes taps so that only taps on the cover outside the panel can cancel.
        content.setClickable(true);
        // WRAP_CONTENT height with Gravity.BOTTOM pins the white panel to the bottom edge of the
        // full-screen cover.
        rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        // The system's own localized cancel and OK strings serve as the button labels.
        TextView cancel = barText(context, padding, android.R.string.cancel);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        title.setText(titleText);
        TextView submit = barText(context, padding, android.R.string.ok);
        bar.addView(cancel);
        // Zero width with weight 1 makes the title fill all space left between the two buttons,
        // centring its text there.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheelOptions1 = new WheelView(context);
        wheelOptions2 = new WheelView(context);
        // Both wheels get zero width and weight 1, so each takes half of the row.
        wheels.addView(wheelOptions1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheelOptions2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Runs when the first wheel settles. The new adapter also resets the second wheel to item
        // 0, because WheelView.setAdapter calls setCurrentItem(0).
        wheelOptions1.setOnItemSelectedListener(index -> wheelOptions2.setAdapter(new ListWheelAdapter<>(options2Items.get(index))));
        cancel.setOnClickListener(v -> dismiss());
        // getCurrentItem returns the last settled selection, so a wheel still rolling reports its
        // previous index. The cancel button closes the picker without calling the listener.
        submit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionsSelect(wheelOptions1.getCurrentItem(), wheelOptions2.getCurrentItem(), 0, v);
            }
            dismiss();
        });
    }

    /**
     * Shared look of the two bar buttons: padding on every side, blue 16 sp text from a string
     * resource.
     */
    private static TextView barText(Context context, int padding, int resId) {
        TextView textView = new TextView(context);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(0xFF057DFF);
        textView.setTextSize(16);
        textView.setText(resId);
        return textView;
    }

    /**
     * @param options1Items first level
     * @param options2Items second level: options2Items.get(i) belongs to options1Items.get(i)
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        // The list is stored as given, not copied, and the first wheel's listener reads it later.
        this.options2Items = options2Items;
        // Both wheels restart at index 0. The second wheel shows the children of first-level item
        // 0, or nothing when there is no second level.
        wheelOptions1.setAdapter(new ListWheelAdapter<>(options1Items));
        wheelOptions2.setAdapter(new ListWheelAdapter<>(options2Items.isEmpty()
                ? Collections.emptyList() : options2Items.get(0)));
    }

    public void show() {
        // Adding a view that already has a parent throws, so a repeated show() while visible does
        // nothing.
        if (rootView.getParent() == null) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        decorView.removeView(rootView);
    }

    /**
     * Wraps the list without copying it. indexOf relies on the items' equals.
     */
    private static class ListWheelAdapter<T> implements WheelAdapter<T> {
        private final List<T> items;

        ListWheelAdapter(List<T> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public T getItem(int index) {
            return items.get(index);
        }

        @Override
        public int indexOf(T o) {
            return items.indexOf(o);
        }
    }
}
