/*
 * A FrameLayout that draws a map image scaled to the screen width and overlays clickable point
 * markers placed from each bean's x/y coordinates. setPointList inflates one marker per bean into
 * the point container, with the first shown as current. onLayout turns each bean's coordinates
 * into margins that centre its marker on that spot. A click passes the marker's order tag to the
 * listener, and if it returns true every marker is restyled grey and the clicked one blue. Child i
 * of the container is drawn from mList.get(i), and changeStatus looks up mList by order, so each
 * bean's order must equal its list index.
 */
package com.jallaza.lib.view.mapdetailview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.base_lib.R;
import com.jallaza.lib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MapdetailView  extends FrameLayout implements View.OnClickListener {
    public static final String TAG = MapdetailView.class.getSimpleName();
    /**
     * Width-to-height ratio of the background: a width of 1000 px gives 1000 / 2.0714 ≈ 482.8,
     * stored as 482.
     */
    private static final float DEFAULT = 2.0714f;

    private ImageView bg;
    private FrameLayout bottomsll;
    private PointClickListener PointClickListener;

    private List<MapdetailBean> mList = new ArrayList<>();
    /**
     * Pixels per unit of bean coordinates, based on an 870-unit reference width: a 1000 px image
     * gives about 1.149.
     */
    private float widthzoom;//宽度缩放比

    public MapdetailView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setPointList(List<MapdetailBean> list) {
        // Points are accepted only once, because mList starts non-null and empty: once it holds
        // beans, later calls are ignored and the markers are never rebuilt.
        if(mList!=null&&!mList.isEmpty()){
            return;
        }
        if(list == null|| list.size() == 0){
            return;
        }
        // mList and the container children are filled in the same order, which resetStatus and
        // onLayout rely on when pairing child i with mList.get(i).
        mList.clear();
        mList.addAll(list);
        bottomsll.removeAllViews();
        MapdetailBean pointsBean;
        for (int i = 0; i < list.size(); i++) {
            pointsBean = list.get(i);
            if(i==0){
                createPoint(pointsBean,true);
            }else{
                createPoint(pointsBean,false);
            }
        }
    }

    /**
     * Only the keys "1" to "5" pick a drawable; any other value leaves the current image
     * unchanged.
     */
    public void setBg(String bg) {
        if(TextUtils.isEmpty(bg)){
            return;
        }
        switch (bg) {
            case "1":
                this.bg.setImageResource(R.drawable.learn_map1);
                break;
            case "2":
                this.bg.setImageResource(R.drawable.learn_map2);
                break;
            case "3":
                this.bg.setImageResource(R.drawable.learn_map3);
                break;
            case "4":
                this.bg.setImageResource(R.drawable.learn_map4);
                break;
            case "5":
                this.bg.setImageResource(R.drawable.learn_map5);
                break;
        }
    }

    private void createPoint(MapdetailBean pointsBean, boolean isCurrentPoint) {
        // Inflating against bottomsll without attaching gives the marker FrameLayout layout
        // params, which onLayout casts to. The marker is tagged before it is added.
        RelativeLayout learn_mldetailfirchpoint = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.commone_mapdetail_point, bottomsll, false);
        createPointView(learn_mldetailfirchpoint, pointsBean, isCurrentPoint);
        learn_mldetailfirchpoint.setTag(R.id.common_item_mapdetail_key,pointsBean.getOrder());
        learn_mldetailfirchpoint.setOnClickListener(this);
        bottomsll.addView(learn_mldetailfirchpoint);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.learn_mapdetailview, this);
        bg = findViewById(R.id.bg);
        bottomsll = findViewById(R.id.pointFl);

        // The image is the screen width minus 16 dp on each side, and its height follows from
        // DEFAULT.
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(16f) * 2;
        float height = width / DEFAULT;
        ViewGroup.LayoutParams layoutParams = bg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height =(int) height;
        bg.setLayoutParams(layoutParams);

        widthzoom = width / 870f;
    }

    @Override
    public void onClick(View v) {
        if(PointClickListener ==null){
            return;
        }
        // The tag is the bean's order, stored as an Integer by createPoint and unboxed here.
        int tag = (int) v.getTag(R.id.common_item_mapdetail_key);
        // The marker is restyled only when the listener accepts the click by returning true.
        if(PointClickListener.radioClick(tag)){
            changeStatus(v,tag);
        }
    }

    public void changeStatus(View currentView,int tag) {
        // Every marker is greyed first, so only the clicked one ends up blue.
        resetStatus();
        createPointView(currentView, mList.get(tag),true);
    }

    public void resetStatus() {
        for (int i = 0; i < bottomsll.getChildCount(); i++) {
            MapdetailBean pointsBean1 = mList.get(i);
            createPointView((RelativeLayout) bottomsll.getChildAt(i), pointsBean1,false);
        }
    }

    private void createPointView(View mapdetailfirchpoint, MapdetailBean pointsBean,boolean isCurrentPoint){
        LinearLayout content = mapdetailfirchpoint.findViewById(R.id.content);
        View line = mapdetailfirchpoint.findViewById(R.id.line);
        TextView level = mapdetailfirchpoint.findViewById(R.id.level);
        TextView level_name = mapdetailfirchpoint.findViewById(R.id.level_name);
        if(isCurrentPoint){
            line.setBackgroundResource(R.drawable.common_mapdetail_blue_line);
            content.setBackgroundResource(R.drawable.common_mapdetail_blue_bg);
            level_name.setVisibility(View.VISIBLE);
            level.setText(pointsBean.getPhaseLevel());
            level_name.setText(pointsBean.getPhaseName());
        }else{
            line.setBackgroundResource(R.drawable.common_mapdetail_grey_line);
            content.setBackgroundResource(R.drawable.common_mapdetail_grey_bg);
            level_name.setVisibility(View.GONE);
            // Grey markers show a 1-based number: order 0 displays "1".
            level.setText(String.valueOf(pointsBean.getOrder()+1));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int childCount = bottomsll.getChildCount();
        for (int i = 0; i < childCount; i++) {
            MapdetailBean pointsBean1 = mList.get(i);
            RelativeLayout mapdetailfirchpoint = (RelativeLayout) bottomsll.getChildAt(i);
            LayoutParams layoutParams2 = (LayoutParams) mapdetailfirchpoint.getLayoutParams();
            // The coordinates are scaled to pixels, e.g. x 435 × 1.149 ≈ 499. Half the marker's
            // size is then subtracted so the marker is centred on that point.
            int leftMargin = (int) (pointsBean1.getX()*widthzoom);
            int topMargin = (int) (pointsBean1.getY()*widthzoom);
            int oldLeftMargin = layoutParams2.leftMargin;
            int oldTopMargin = layoutParams2.topMargin;
            // On the first pass the width and height are still 0, so the margins change again on
            // the next pass once the marker is measured.
            layoutParams2.leftMargin = leftMargin-mapdetailfirchpoint.getWidth()/2;
            layoutParams2.topMargin = topMargin-mapdetailfirchpoint.getHeight()/2;
            // setLayoutParams asks for another layout pass: only when a margin changed, or layout never ends.
            if (oldLeftMargin != layoutParams2.leftMargin || oldTopMargin != layoutParams2.topMargin) {
                mapdetailfirchpoint.setLayoutParams(layoutParams2);
            }
        }
    }

    /**
     * May be set to null, in which case onClick ignores every click.
     */
    public void setOnPointClickListener(PointClickListener pointClickListener) {
        this.PointClickListener = pointClickListener;
    }

    public interface PointClickListener {
        boolean radioClick(int position);
    }
}
