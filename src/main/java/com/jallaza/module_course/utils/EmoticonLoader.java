/*
 * Loads emoticon sets from a JSON config in the app assets, gives each emoticon of the first set a
 * drawable resource, and turns tag text found in a Spannable into image spans. The constructor
 * parses the config once, and getInstance shares one loader built on the application context.
 * getEmojiList reads the asset through getEmojiData, parses it with Gson into a list of sets, then
 * assigns drawables by position. setTextFace needs that parsed list and does nothing until it
 * exists.
 */
package com.jallaza.module_course.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.example.module_course.R;
import com.jallaza.module_course.bean.EmoticonBean;
import com.jallaza.module_course.bean.EmoticonSetBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class EmoticonLoader {

    /**
     * Asset folder holding the config; it is joined with the file name below to form the path
     * opened through the AssetManager.
     */
    public static final String emoticonConfigFile = "emoticons/emoji/";

    private static final String emoticonConfigFileName = "config.json";

    /**
     * volatile so that a thread which sees a non-null value in the unlocked check of getInstance
     * also sees the fully built loader.
     */
    private static volatile EmoticonLoader instance = null;

    /**
     * Drawables are matched to the first set's emoticons by index, so entry i goes to emoticon i
     * of the config. The order here must follow the config, and the first set must list at least
     * this many emoticons, or the assignment loop throws IndexOutOfBoundsException.
     */
    private int[] mEmoticon = new int[]{R.drawable.weixiao, R.drawable.piezui, R.drawable.se, R.drawable.fadai, R.drawable.deyi,
            R.drawable.liulei, R.drawable.haixiu, R.drawable.bizui, R.drawable.shui, R.drawable.daku, R.drawable.ganga,
            R.drawable.fanu, R.drawable.tiaopi, R.drawable.ziya, R.drawable.jinya, R.drawable.jiong, R.drawable.nanguo,
            R.drawable.zhuakuang, R.drawable.tu, R.drawable.faxiao, R.drawable.yukuai, R.drawable.baiyan, R.drawable.aoman,
            R.drawable.kun, R.drawable.jinkong, R.drawable.liuhan, R.drawable.hanxiao, R.drawable.youxian, R.drawable.fendou,
            R.drawable.zhouma, R.drawable.yiwen, R.drawable.xu, R.drawable.yun, R.drawable.shuai, R.drawable.kulu, R.drawable.qiaoda,
            R.drawable.zaijian, R.drawable.cahan, R.drawable.koubi, R.drawable.guzhang, R.drawable.huaixiao, R.drawable.zuohengheng,
            R.drawable.youhengheng, R.drawable.haqian, R.drawable.bishi, R.drawable.weiqu, R.drawable.kuaikule, R.drawable.yinxian,
            R.drawable.qinqin, R.drawable.kelian, R.drawable.caidao, R.drawable.xigua, R.drawable.pijiu, R.drawable.kafei, R.drawable.zhutou,
            R.drawable.meigui, R.drawable.diaoxie, R.drawable.zuichun, R.drawable.aixin, R.drawable.xinsui, R.drawable.dangao, R.drawable.zhadan,
            R.drawable.bianbian, R.drawable.yueliang, R.drawable.taiyang, R.drawable.yongbao, R.drawable.qiang, R.drawable.ruo,
            R.drawable.woshou, R.drawable.shengli, R.drawable.baoquan, R.drawable.gouying, R.drawable.quantou, R.drawable.ok, R.drawable.tiaotiao, R.drawable.fadou,
            R.drawable.aohuo, R.drawable.zhuanquan, R.drawable.gaoxing, R.drawable.kouzhao, R.drawable.xiaoku, R.drawable.tushetou, R.drawable.shadai,
            R.drawable.kongju, R.drawable.beishang, R.drawable.buxie, R.drawable.heiha, R.drawable.wulian, R.drawable.jianxiao,
            R.drawable.jizhi, R.drawable.zhoumei, R.drawable.ye, R.drawable.guilian, R.drawable.heshi, R.drawable.jiayou, R.drawable.qingzhu,
            R.drawable.liwu, R.drawable.hongbao, R.drawable.fa,R.drawable.ji};
    protected final Context mContext;
    private List<EmoticonSetBean> mEmoticonSetBeanList;

    public EmoticonLoader(Context context) {
        // Keeping the application context means the shared loader does not hold on to an activity.
        mContext = context.getApplicationContext();
        getEmojiList();
    }

    public static EmoticonLoader getInstance(Context context) {
        // Double-checked locking: the unlocked test skips synchronization once the loader exists,
        // and the locked test stops two threads that both saw null from each building a loader.
        if (instance == null) {
            synchronized (EmoticonLoader.class) {
                if (instance == null) {
                    instance = new EmoticonLoader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public List<EmoticonSetBean> getEmojiList() {
        Gson gson = new Gson();
        // Each call parses the config again and reassigns the drawables. On IOException the
        // previous list stays in the field and is returned, which is null if nothing was ever
        // parsed.
        try {
            // The TypeToken carries the generic element type to Gson; with a plain List.class the
            // elements would not be EmoticonSetBean.
            mEmoticonSetBeanList = gson.fromJson(getEmojiData(mContext,emoticonConfigFile + emoticonConfigFileName),
                    new TypeToken<List<EmoticonSetBean>>() {
                    }.getType());
            for (int i = 0; i < mEmoticon.length; i++) {
                mEmoticonSetBeanList.get(0).getEmoticonList().get(i).setIconUris(mEmoticon[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mEmoticonSetBeanList;
    }

    public String getEmojiData(Context context,String fileName) throws IOException {
        InputStream is = context.getAssets().open(fileName);
        try {
            // Reads the asset into one buffer sized by available() and decodes it as UTF-8; the
            // finally block closes the stream both on success and on failure.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            String jsonString = new String(buffer, "utf8");
            return jsonString;
        } finally {
            is.close();
        }
    }

    public void setTextFace(String text, Spannable spannable, int start, int lengths) {
        if (null == mEmoticonSetBeanList || mEmoticonSetBeanList.size() <= 0) {
            return;
        }
        // Only the first set is searched for tags.
        List<EmoticonBean> mEmoticons = mEmoticonSetBeanList.get(0).getEmoticonList();
        for (EmoticonBean emoji : mEmoticons) {
            String iconName = emoji.getTag();
            int iconTextLength = iconName.length();
            // Each tag is searched from start onward, and after a match the search resumes at the
            // match's end, so repeated tags each get a span and matches never overlap. For
            // example, a 4-character tag found at 2 gets a span over 2 to 6, and the next search
            // begins at 6.
            int tempPosition = start;
            while (tempPosition >= 0) {
                int mBaseIndex = text.indexOf(iconName, tempPosition);
                if (mBaseIndex < 0) {
                    break;
                }
                // A new ImageSpan is made per match, because setting the same span object again on
                // a Spannable moves it instead of adding a second one.
                ImageSpan span = getDrawable(emoji.getIconUris());
                int endPosition = mBaseIndex + iconTextLength;
                // With INCLUSIVE_EXCLUSIVE, text typed at the span's start joins the span, while
                // text typed right after its end does not.
                spannable.setSpan(span, mBaseIndex, endPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tempPosition = endPosition;
            }
        }
    }

    public List<EmoticonSetBean> getmEmoticonSetBeanList() {
        return mEmoticonSetBeanList;
    }

    public ImageSpan getDrawable(int iconUri) {
        return new ImageSpan(mContext, iconUri);
    }
}
