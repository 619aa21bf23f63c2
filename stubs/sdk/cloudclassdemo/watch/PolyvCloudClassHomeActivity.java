// Stand-in for the Polyv cloud-class demo module's watch screen (never published by any registry):
// a plain activity that shows the channel, user and options it was opened with; it plays nothing.
package cloudclassdemo.watch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/live/PolyvCloudClassHomeActivity")
public class PolyvCloudClassHomeActivity extends Activity {

    public static void startActivityForLiveWithParticipant(Activity activity, String channelId, String userId,
                                                           boolean normalLive, boolean isParticipant, String rtcType) {
        Intent intent = new Intent(activity, PolyvCloudClassHomeActivity.class);
        intent.putExtra("channelid", channelId);
        intent.putExtra("userid", userId);
        intent.putExtra("normallive", normalLive);
        intent.putExtra("is_participant", isParticipant);
        intent.putExtra("rtc_type", rtcType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView text = new TextView(this);
        text.setText("channel " + intent.getStringExtra("channelid")
                + "\nuser " + intent.getStringExtra("userid")
                + "\nnormal live " + intent.getBooleanExtra("normallive", false)
                + "\nparticipant " + intent.getBooleanExtra("is_participant", false)
                + "\nrtc type " + intent.getStringExtra("rtc_type"));
        setContentView(text);
    }
}
