/*
 * Feeds a grid of local images. setArrayList swaps in a new list and refreshes the grid, and
 * getCount treats a null list as empty. getView reuses cells through a ViewHolder stored in the
 * view tag and loads each path through Glide as a file URL.
 */
package com.jallaza.module_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.module_mine.R;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.module_mine.bean.ImageBean;

import java.util.ArrayList;

public class ImageGridViewAdapter extends BaseAdapter {
    private ArrayList<ImageBean> marrayList;
    private Context context;
    /**
     * Screen width in pixels, read once in the constructor and used for every cell height after
     * that.
     */
    private int mwidth;

    public ImageGridViewAdapter(Context context){
        this.context =context;
        mwidth = ScreenUtils.getScreenWidth(context);
    }

    /**
     * The list is kept by reference, not copied, so later changes to it need another
     * notifyDataSetChanged.
     */
    public void setArrayList(ArrayList<ImageBean> mList){
        this.marrayList = mList;
        notifyDataSetChanged();
    }


    @Override
    public Object getItem(int i) {
        return marrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return marrayList ==null? 0:marrayList.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adaper_image_gridview_item, null);
            holder.imageView = view.findViewById(R.id.image);
            // Cell height is the screen width minus 40dp, divided by three. Example: a 1080px
            // screen at 3x density takes off 120px, so each cell is (1080-120)/3 = 320px tall.
            holder.imageView.getLayoutParams().height = (mwidth-ScreenUtils.dp2px(40.0F))/3;
            holder.imageView.setLayoutParams(holder.imageView.getLayoutParams());
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        GlideUtils.setImageView("file://" + marrayList.get(i).getImagePath(),holder.imageView);

        return view;
    }

    private class ViewHolder{
        private ImageView imageView;

    }
}
